// Stand-in for Minecraft's Options.
package net.minecraft.client;

/** The client's settings; a camera mode change is printed. */
public class Options {

    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        if (cameraType != this.cameraType) {
            System.out.println("client: camera " + cameraType);
        }
        this.cameraType = cameraType;
    }
}
