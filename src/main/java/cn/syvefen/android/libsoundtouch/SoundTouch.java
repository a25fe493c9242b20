/*
 * Wraps a native SoundTouch object that is held by a long handle. The static block loads the
 * SNMedia library, and the constructor creates the native object. setTempo, setPitchSemiTones and
 * the two process methods pass the handle to native code. close destroys the object and zeroes the
 * handle, so close belongs last in the call order.
 */
package cn.syvefen.android.libsoundtouch;

import androidx.annotation.Keep;

/** 
 * SoundTouch native class wrapper.
 */
@Keep
public final class SoundTouch
{
    static {
        // Runs once when the class is first initialized, so the native methods are bound before
        // any instance exists.
        System.loadLibrary("SNMedia");
    }

    // Native interface function declarations

    @Keep
	private static final native long newInstance();
    @Keep
    private final native void deleteInstance(long handle);
    @Keep
    private final native void setSpeed(long handle, float speed);
    @Keep
    private final native void setTempo(long handle, float tempo);
    @Keep
    private final native void setPitchSemiTones(long handle, float semiTones);
	@Keep
	private final native int processFile(long handle, String inputFile, String outputFile);
	@Keep
	private final native short[] processByteArray(long handle, short[] shortArray, short[] outShortArray, long length);
	/**
	 * These two are static and take no handle, so they can be called without an instance.
	 */
	@Keep
	public static final native String getErrorString();
    @Keep
    public static final native String getVersionString();

    /**
     * Pointer returned by newInstance; it is 0 after close, and later calls still pass that 0 on.
     */
    long handle = 0;

    public SoundTouch()
    {
        // Create handle
        handle = newInstance();
    }

    /** Closes the SoundTouch instance, and destroys the underlying native object. */
    public void close()
    {
        // Destroy handle
        deleteInstance(handle);
        handle =  0;
    }
    public void setSpeed(float speed)
    {
    }
    public void setTempo(float tempo)
    {
        setTempo(handle, tempo);
    }
    public void setPitchSemiTones(float pitch)
    {
        setPitchSemiTones(handle, pitch);
    }
	public int processFile(String inputFile, String outputFile) {
		return processFile(handle ,inputFile, outputFile);
	}
	public short[] processByteArray(short[] shortArray, short[] outShortArray,long length) {
		return processByteArray(handle ,shortArray, outShortArray,length);
	}
	public boolean setSetting(int settingId, int value) { return false; }


}
