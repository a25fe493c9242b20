/*
 * Records every moveTo, lineTo and quadTo as a float array next to the real path, so that Java
 * serialization writes only that list and readObject rebuilds the path by replaying it. transform
 * maps the recorded points through the same matrix, and reset empties the list, so the record
 * keeps matching what the path draws. The copy constructor clones each record.
 */
package cn.syvefen.android.mediaedit.entity;

import android.graphics.Matrix;
import android.graphics.Path;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A doodle path that survives serialization: Path itself is not Serializable, so the moveTo /
 * lineTo / quadTo calls are recorded and replayed when the path is read back. transform keeps the
 * record in step with the path.
 */
public class SerializablePath extends Path implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Op codes are stored as floats in slot 0 of each record and cast back to int in replay; the
     * values 0, 1 and 2 convert exactly.
     */
    private static final int MOVE = 0;
    private static final int LINE = 1;
    private static final int QUAD = 2;

    /** Each entry: the op code, then its points (x, y pairs). */
    private ArrayList<float[]> ops = new ArrayList<>();

    public SerializablePath() {
        super();
    }

    /**
     * Each record is cloned because transform rewrites records in place, and a shared array would
     * move the source's points as well.
     */
    public SerializablePath(SerializablePath src) {
        super(src);
        for (float[] op : src.ops) {
            ops.add(op.clone());
        }
    }

    @Override
    public void moveTo(float x, float y) {
        ops.add(new float[]{MOVE, x, y});
        super.moveTo(x, y);
    }

    @Override
    public void lineTo(float x, float y) {
        ops.add(new float[]{LINE, x, y});
        super.lineTo(x, y);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        ops.add(new float[]{QUAD, x1, y1, x2, y2});
        super.quadTo(x1, y1, x2, y2);
    }

    @Override
    public void reset() {
        ops.clear();
        super.reset();
    }

    @Override
    public void transform(Matrix matrix) {
        super.transform(matrix);
        for (float[] op : ops) {
            // Slot 0 holds the op code, so only the slots after it are mapped: a QUAD record of 5
            // floats gives 4 values, which is two points.
            float[] pts = new float[op.length - 1];
            System.arraycopy(op, 1, pts, 0, pts.length);
            matrix.mapPoints(pts);
            System.arraycopy(pts, 0, op, 1, pts.length);
        }
    }

    private void replay(List<float[]> recorded) {
        // Only super methods are called here, because the overridden ones would append to ops
        // while it is being iterated.
        super.reset();
        for (float[] op : recorded) {
            switch ((int) op[0]) {
                case MOVE:
                    super.moveTo(op[1], op[2]);
                    break;
                case LINE:
                    super.lineTo(op[1], op[2]);
                    break;
                case QUAD:
                    super.quadTo(op[1], op[2], op[3], op[4]);
                    break;
            }
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(ops);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        ops = (ArrayList<float[]>) in.readObject();
        replay(ops);
    }
}
