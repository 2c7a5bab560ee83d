/*
 * Contract for filtering download records and mapping a URL to an id, given a default id.
 */
package unnamed;

import com.liulishuo.filedownloader.model.FileDownloadModel;

//文件下载 过滤器
public interface DownloadFilter {
    boolean accept(FileDownloadModel model);

    int resolveId(String url, int defaultId);
}
