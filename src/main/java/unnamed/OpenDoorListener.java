package unnamed;

/**
 * The open-door listener the door-sensor list gives its adapter; the adapter asks nothing of it.
 */
public class OpenDoorListener implements SubDeviceAdapter.OnClickOpenDoorListener {
}
