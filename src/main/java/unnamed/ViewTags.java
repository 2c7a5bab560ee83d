package unnamed;

/**
 * Convenience class for declaring the IDs used in this module.
 */
public final class ViewTags {

    /**
     * Must equal the packaged resource id for each name, or tag lookups fail.
     */
    public static final int fragment_container_view_tag = 2131362273;

    public static final int special_effects_controller_view_tag = 2131363051;

    public static final int visible_removing_fragment_view_tag = 2131363623;
}
