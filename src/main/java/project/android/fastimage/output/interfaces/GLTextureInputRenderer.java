/*
 * Contract for a receiver of ready textures, which hands out texture indices, takes each ready
 * frame with a timestamp, and tracks registered indices.
 */
package project.android.fastimage.output.interfaces;

import project.android.fastimage.input.TextureFrame;

public interface GLTextureInputRenderer {
    int nextAvailableTextureIndices();

    void newTextureReady(byte[] girl, int index, TextureFrame textureFrame , boolean singlePixelSwapGLTextures, long timeStamp);

    void registerTextureIndices(int textureIndex, TextureFrame textureFrame);

    void unregisterTextureIndices(int textureIndex);
}
