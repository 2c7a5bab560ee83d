package unnamed;

/**
 * Base of the click handlers that data-bound layouts receive as a variable.
 */
public class BaseClickHandler {
}
