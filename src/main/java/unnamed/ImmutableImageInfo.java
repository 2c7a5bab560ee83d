/*
 * Immutable value holding a tag bundle, a timestamp and a rotation in degrees, exposed through the
 * ImageInfo getters. A null tag bundle is rejected at construction, so the other methods can use
 * it without null checks.
 */
package unnamed;

public final class ImmutableImageInfo extends ImageInfo {

    public final TagBundle tagBundle;

    public final long timestamp;
    public final int rotationDegrees;

    public ImmutableImageInfo(TagBundle tagBundle2, long j, int i) {
        if (tagBundle2 != null) {
            this.tagBundle = tagBundle2;
            this.timestamp = j;
            this.rotationDegrees = i;
            return;
        }
        throw new NullPointerException("Null tagBundle");
    }

    @Override
    public TagBundle getTagBundle() {
        return this.tagBundle;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public int getRotationDegrees() {
        return this.rotationDegrees;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The comparison goes through the ImageInfo getters, so an instance can equal a different
        // ImageInfo implementation that holds the same three values.
        if (!(obj instanceof ImageInfo)) {
            return false;
        }
        ImageInfo other = (ImageInfo) obj;
        if (!this.tagBundle.equals(other.getTagBundle()) || this.timestamp != other.getTimestamp() || this.rotationDegrees != other.getRotationDegrees()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in with an XOR and then a multiply by 1000003; the long timestamp is
        // first folded to an int by XORing its high 32 bits into its low 32 bits.
        int hashCode = (this.tagBundle.hashCode() ^ 1000003) * 1000003;
        long j = this.timestamp;
        return ((hashCode ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ this.rotationDegrees;
    }

    @Override
    public String toString() {
        return "ImmutableImageInfo{tagBundle=" + this.tagBundle + ", timestamp=" + this.timestamp + ", rotationDegrees=" + this.rotationDegrees + "}";
    }
}
