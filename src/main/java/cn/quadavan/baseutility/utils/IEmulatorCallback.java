package cn.quadavan.baseutility.utils;

/**
 * Receives what the emulator check found: the system properties it read.
 */
public interface IEmulatorCallback {
    void findEmulator(String emulatorInfo);
}
