package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * A thumbnail data source.
 */
public interface ThumbnailSource {

    /**
     * Get the list of thumbnail IDs for this data source.
     *
     * @return thumbnail IDs
     */
    List<Integer> getThumbnailIds();

    /**
     * Load thumbnail with the given ID.
     *
     * @param thumbnailId ID to identify the thumbnail.
     * @return Future result holder for a thumbnail image.
     */
    ListenableFuture<ImageProxy> loadThumbnail(int thumbnailId);
}
