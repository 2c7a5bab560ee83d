/*
 * Tests whether a rule of type R matches, given caller-supplied options.
 */
package unnamed;

public interface Matcher2<R> {

  interface Options {
  }

  boolean matches(R rule, Options options);
}
