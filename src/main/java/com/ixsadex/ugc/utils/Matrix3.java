/*
 * Holds a 3x3 float matrix as nine row-major values, indexed the same way as the Android Matrix
 * constants so values can pass between the two. The sticker code fills it from an image view's
 * matrix, takes inverseMatrix to map view coordinates back to bitmap coordinates, and converts the
 * result back into an Android Matrix. getValues and copy hand out fresh arrays, so callers cannot
 * alter this matrix through them.
 */
package com.ixsadex.ugc.utils;

import android.graphics.Matrix;

public class Matrix3 {
    public float[] values = new float[9];
    public Matrix3() {}
    public Matrix3(float[] values) {
        this();
        setValues(values);
    }
    public Matrix3 copy() {
        return new Matrix3(getValues());
    }
    /**
     * Returns a new nine-element array, so edits to it leave this matrix unchanged.
     */
    public float[] getValues() {
        float[] values = new float[9];
        System.arraycopy(this.values, 0, values, 0, values.length);
        return values;
    }

    /**
     * Return an inverted matrix of the current object
     * @return The inverted matrix
     */
    public Matrix3 inverseMatrix() {
        // Builds the inverse only from scale and translation, assuming no skew or perspective.
        // Skew and perspective entries in the source are ignored, so the result is an exact
        // inverse only when they are zero.
        Matrix3 inverse;
        inverse = this.copy();

        float[] src = inverse.getValues();
        float scale_x = src[Matrix.MSCALE_X];
        float scale_y = src[Matrix.MSCALE_Y];
        float result[] = new float[9];
        result[Matrix.MSCALE_X] = 1 / scale_x;
        result[Matrix.MSKEW_X] = 0;
        // Example: scale_x 2 and trans_x 10 give 0.5 and -5, so view x = 10 maps back to bitmap x
        // = 0. A zero scale produces infinite entries.
        result[Matrix.MTRANS_X] = -(values[Matrix.MTRANS_X] / scale_x);
        result[Matrix.MSKEW_Y] = 0;
        result[Matrix.MSCALE_Y] = 1 / scale_y;
        result[Matrix.MTRANS_Y] = -(values[Matrix.MTRANS_Y] / scale_y);
        result[Matrix.MPERSP_0] = 0;
        result[Matrix.MPERSP_1] = 0;
        result[Matrix.MPERSP_2] = 1;
        inverse = new Matrix3(result);
        return inverse;
    }

    /**
     * Multiplies the current matrix with the passed matrix
     * @param multMatrix The matrix to multiply the current one with
     */
    public void multiply(Matrix3 multMatrix) {
        // Both operands are copied first because values is overwritten row by row; the copies keep
        // later terms from reading entries already changed, and m.multiply(m) still works. The
        // result is this × multMatrix, with this matrix on the left.
        float[] self = copy().getValues();
        float[] mult  = multMatrix.copy().getValues();
        values[0] = self[0] * mult[0] + self[1] * mult[3] + self[2] * mult[6];
        values[1] = self[0] * mult[1] + self[1] * mult[4] + self[2] * mult[7];
        values[2] = self[0] * mult[2] + self[1] * mult[5] + self[2] * mult[8];

        values[3] = self[3] * mult[0] + self[4] * mult[3] + self[5] * mult[6];
        values[4] = self[3] * mult[1] + self[4] * mult[4] + self[5] * mult[7];
        values[5] = self[3] * mult[2] + self[4] * mult[5] + self[5] * mult[8];

        values[6] = self[6] * mult[0] + self[7] * mult[3] + self[8] * mult[6];
        values[7] = self[6] * mult[1] + self[7] * mult[4] + self[8] * mult[7];
        values[8] = self[6] * mult[2] + self[7] * mult[5] + self[8] * mult[8];
    }

    /**
     * print the current matrix to System.out
     */
    public void println() {
        System.out.println("data--->" + values[0] + "  " + values[1] + "  " + values[2]);
        System.out.println("              " + values[3] + "  " + values[4] + "  " + values[5]);
        System.out.println("              " + values[6] + "  " + values[7] + "  " + values[8]);
    }

    /**
     * Initialise the matrix with the passed values
     * @param values The values to use to initialise the current
     * matrix.
     */
    public void setValues(float[] values) {
        // Copies values.length entries. A shorter array leaves the remaining entries unchanged,
        // and more than nine entries throws ArrayIndexOutOfBoundsException.
        for(int i = 0, length = values.length ; i < length ; i++) {
            this.values[i] = values[i];
        }
    }


}
