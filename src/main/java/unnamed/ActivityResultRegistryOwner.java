package unnamed;

import androidx.activity.result.ActivityResultRegistry;

/**
 * An interface that indicates it is the owner of an {@link ActivityResultRegistry}.
 */
public interface ActivityResultRegistryOwner {
    /**
     * Get the {@link ActivityResultRegistry}.
     * @return the {@link ActivityResultRegistry}.
     */
    ActivityResultRegistry getActivityResultRegistry();
}
