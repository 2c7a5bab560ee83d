/*
 * A lock-specific FunctionBits, built from an integer value or from raw bytes; toString wraps the
 * parent's text in its own label.
 */
package unnamed;

public class LockFuncBits extends FunctionBits {

  /**
   * 直接用功能表值构建
   */
  public LockFuncBits(int funcValues) {
    super(funcValues);
  }

  /**
   * 用原始字节数据构建
   * @param rawData 原始字节数据
   */
  public LockFuncBits(byte[] rawData) {
    super(rawData);
  }

  @Override
  public String toString() {
    return "LockFuncBits{" +
        super.toString() +
        '}';
  }
}
