// Stand-in for Tencent Matrix's MemGuard (com.tencent.matrix:matrix-memguard), a native memory-error
// guard that no registry here serves and whose native part cannot load on the JVM: only the members
// the project calls. install() answers false: the guard is not installed and reports no issues.
package com.tencent.matrix.memguard;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MemGuard {
    private MemGuard() {
    }

    /** Called with the path of a dump file when the guard catches a memory error. */
    public interface IssueCallback {
        void onIssueDumpped(String dumpFile);
    }

    /** Installs the guard; false when it could not be installed (always, on this stand-in). */
    public static boolean install(Options options, IssueCallback issueCallback) {
        return false;
    }

    public static final class Options {
        public final List<String> targetSOPatterns;
        public final int maxDetectableSize;
        public final int maxDetectableAllocationCount;

        private Options(Builder builder) {
            targetSOPatterns = Collections.unmodifiableList(new ArrayList<>(builder.targetSOPatterns));
            maxDetectableSize = builder.maxDetectableSize;
            maxDetectableAllocationCount = builder.maxDetectableAllocationCount;
        }

        public static final class Builder {
            private final List<String> targetSOPatterns = new ArrayList<>();
            private int maxDetectableSize = 4096;
            private int maxDetectableAllocationCount = 16384;

            public Builder(Context context) {
            }

            public Builder setTargetSOPattern(String... patterns) {
                targetSOPatterns.addAll(Arrays.asList(patterns));
                return this;
            }

            public Builder setMaxDetectableSize(int size) {
                maxDetectableSize = size;
                return this;
            }

            public Builder setMaxDetectableAllocationCount(int count) {
                maxDetectableAllocationCount = count;
                return this;
            }

            public Options build() {
                return new Options(this);
            }
        }
    }
}
