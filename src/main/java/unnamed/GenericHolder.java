/*
 * Empty subclass of BasePresenter with Object as view type, adding no members.
 */
package unnamed;

public class GenericHolder<T> extends BasePresenter<Object> {

	
}
