/*
 * Another BasePresenter<Object> subclass with an empty body.
 */
package unnamed;

public class TypedBaseViewModel<T> extends BasePresenter<Object> {

}
