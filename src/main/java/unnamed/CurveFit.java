package unnamed;

/**
 * Each fit answers queries at time t; index i selects one column of the y values.
 */
public abstract class CurveFit {
  public abstract double getValue(double t, int i);
  public abstract void getValues(double t, double v[]);
  public abstract void getValuesFloat(double t, float v[]);
  public abstract double getSlope(double t, int i);
  public abstract void getSlopes(double t, double v[]);

  public abstract double[] getTimePoints();

    /**
     * Get the Curve fit
     * @param type 0 for a linear fit, 2 for a constant, anything else for a spline
     * @param time the time points
     * @param y the array of y values
     * @return the curve fit
     */
    public static CurveFit create(int type, double[] time, double[][] y) {
        // a single time point is always fitted by a constant
        if (time.length == 1) {
            // Forced to a constant whatever type was asked for, so a one-point linear fit or
            // spline is never built.
            type = 2;
        }
        switch (type) {
            case 0:
                return new LinearCurveFit(time, y);

            case 2:
                // Only the first time and the first row are kept; with type 2 an empty time array
                // throws here.
                return new ConstantCurveFit(time[0], y[0]);
        }
        // any other type falls back to a spline
        return new SplineCurveFit(time, y);
    }

    public static class ConstantCurveFit extends CurveFit {

        public double c;
        public double[] val;
        public ConstantCurveFit(double c, double[] val) {
            this.c = c;
            this.val = val;
        }

        @Override
        public double getValue(double t, int i) {
            return val[i];
        }

        @Override
        public void getValues(double t, double[] v) {
            // v must be at least as long as val; any extra slots in v are left untouched.
            System.arraycopy(val, 0, v, 0, val.length);
        }

        @Override
        public void getValuesFloat(double t, float[] v) {
            for (int i = 0; i < val.length; i++) {
                v[i] = (float) val[i];
            }
        }

        @Override
        public double getSlope(double t, int i) {
            // A constant has zero slope everywhere, whatever t is.
            return 0;
        }

        @Override
        public void getSlopes(double t, double[] v) {
            for (int i = 0; i < val.length; i++) {
                v[i] = 0;
            }
        }

        @Override
        public double[] getTimePoints() {
            // The only time point is the one given at creation.
            return new double[] { c };
        }
    }

    /**
     * Get a curve fit with integer keys
     * @param type the fit type of each key
     * @param times the time points
     * @param values the array of y values
     * @return the curve fit
     */
    public static CurveFit createWithIntKeys(int[] type, double[] times, double[][] values) {

        return new IntKeysCurveFit(type, times, values);
    }


}
