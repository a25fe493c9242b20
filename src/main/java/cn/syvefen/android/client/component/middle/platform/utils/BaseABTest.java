package cn.syvefen.android.client.component.middle.platform.utils;

/**
 * Holds one group letter. The isTest checks compare it to lowercase 'a' through 'd', so any other
 * char, including uppercase, matches none of them.
 */
public abstract class BaseABTest {
    protected final char TEST_A = 'a';
    protected final char TEST_B = 'b';
    protected final char TEST_C = 'c';
    protected final char TEST_D = 'd';
    protected char mTestGroup;

    public BaseABTest(char testGroup) {
        mTestGroup = testGroup;
    }

    /**
     * 获取 ABTest 分组
     */
    public char getTestGroup() {
        return mTestGroup;
    }

    /**
     * 是否属于 ABTest 分组 A
     */
    protected final boolean isTestA() {
        return mTestGroup == TEST_A;
    }

    /**
     * 是否属于 ABTest 分组 B
     */
    protected final boolean isTestB() {
        return mTestGroup == TEST_B;
    }

    /**
     * 是否属于 ABTest 分组 C
     */
    protected final boolean isTestC() {
        return mTestGroup == TEST_C;
    }

    /**
     * 是否属于 ABTest 分组 D
     */
    protected final boolean isTestD() {
        return mTestGroup == TEST_D;
    }
    /**
     * 更新testGroup
     */
    public void updateTestGroup(char testGroup) {
        // Later isTest calls see the new group; nothing is recomputed.
        mTestGroup = testGroup;
    }
}
