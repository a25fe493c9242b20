/*
 * Carries memory and CPU readings and maps available memory onto a level from 1 to 5.
 */
package cn.syvefen.android.client.component.middle.platform.bean.device;

/**
 * @Description: 设备参数
 */
public class DeviceInfo {

    public float availableMemory;//可用内存
    public float usedPercentValue;//所用内存
    public float curProcessCpuRate;//当前进程cpu使用率

    /**
     * Compares availableMemory / 1024 against 256, 512, 768 and 1024 with strict less-than.
     * Example: 600000 gives 585.9, which is below 768, so the level is 3. An exact 256.0 gives 2,
     * and NaN fails every test and gives 5.
     */
    public int getMemoryLevel() {
        int memoryLevel = 0;//1:低 2:中 3:中上 4:高 5:最高
        if (availableMemory / 1024 < 256) {
            //设备运行内存低于256M
            memoryLevel = 1;
        } else if (availableMemory / 1024 < 512) {
            //设备运行内存低于512M
            memoryLevel = 2;
        } else if (availableMemory / 1024 < 768) {
            //设备运行内存低于768M
            memoryLevel = 3;
        } else if (availableMemory / 1024 < 1024) {
            //设备运行内存低于1024M
            memoryLevel = 4;
        } else {
            //设备运行内存高于1024
            memoryLevel = 5;
        }
        return memoryLevel;
    }
}
