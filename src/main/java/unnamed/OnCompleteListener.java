/*
 * Callback that receives a Task with result type TResult once it completes.
 */
package unnamed;

public interface OnCompleteListener<TResult> {
   void onComplete(Task<TResult> task);
}
