package unnamed;

import java.io.IOException;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public interface PlayerDataSource extends IMediaDataSource {
  /***
   * Write data to the data source
   * @param data 需要写入的内容
   * @param length data的有效长度
   */
  void writeData(byte[] data, int length);

  /**
   * Implementations that keep these defaults report a size of 0 and return 0 from every read,
   * whatever position or size is asked.
   */
  @Override
  default int readAt(long pos, byte[] buffer, int offset, int size) throws IOException {
    return 0;
  }

  @Override
  default long getSize() throws IOException {
    return 0;
  }

  @Override
  default void close() throws IOException {
  }

  /**
   * 解析 url
   */
  String resolveUrl(String url);

  void release() throws IOException;
}
