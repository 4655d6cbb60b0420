package com.alvatra.toothcolor.backend;

/**
 * Part of the backend stand-in: colour maths for the shade matching. sRGB and CIELAB are converted
 * as the app's androidx ColorUtils does (D65 white, XYZ in 0..100), so a colour the app turned into
 * Lab comes out the same here; ΔE is the standard CIEDE2000.
 *
 * Colour correction ({@link #fit}): the 26 patches recognised on the colour-master card are fitted
 * to the card's Lab values by least squares, as an affine map from linear RGB (r, g, b, 1) to XYZ
 * (a 3x4 matrix), pulled lightly toward the plain sRGB matrix (ridge) so that a card whose patches
 * are too alike still gives a usable map. A zone colour is then put through the map and into Lab.
 * A card painted with exactly the colours of {@link #cardColors()} gives the plain sRGB matrix.
 */
public class Colors {
    /** Lab of the 26 card patches as printed ("passport"): the table of the app's ZonePatterntUtil, in card order. */
    static final double[][] PASSPORT = {
            {64.9, 2.3, -10.0}, {79.6, 22.2, -2.2}, {80.1, -2.1, 6.6}, {67.6, -1.1, 10.6}, {82.5, 0.6, -5.6},
            {87.8, 3.9, -13.5}, {78.7, 3.0, -10.8}, {65.2, 3.0, -10.8}, {81.2, 0.9, -0.4}, {73.2, -3.3, 10.5},
            {74.9, 1.9, 4.8}, {63.4, 35.3, 7.7}, {65.1, 26.0, -9.8}, {88.1, 3.9, -13.1}, {66.2, 31.3, 3.5},
            {73.8, -1.2, 10.4}, {78.3, -1.0, 0.1}, {69.2, 2.9, 15.5}, {78.8, -0.4, 1.5}, {74.9, -1.1, 2.1},
            {77.7, -2.1, 6.5}, {68.8, 0.1, 14.4}, {77.4, 4.6, 2.2}, {71.6, 0.2, 7.0}, {66.6, 35.3, 11.2},
            {87.6, 4.1, -13.3}};
    private static final double[][] SRGB_TO_XYZ = {
            {41.24, 35.76, 18.05}, {21.26, 71.52, 7.22}, {1.93, 11.92, 95.05}};
    private static final double[] WHITE = {95.047, 100.0, 108.883};
    private static final double EPS = 0.008856, KAPPA = 903.3, RIDGE = 0.01;

    /** The 26 card patches in sRGB (opaque ARGB), card order: what a test paints to show the card. */
    public static int[] cardColors() {
        int[] c = new int[26];
        for (int i = 0; i < 26; i++) c[i] = argb(PASSPORT[i]);
        return c;
    }

    /** Lab of an sRGB colour, as ColorUtils.RGBToLAB gives it. */
    public static double[] lab(int argb) {
        double[] lin = linear(argb);
        double[] xyz = new double[3];
        for (int i = 0; i < 3; i++) for (int j = 0; j < 3; j++) xyz[i] += SRGB_TO_XYZ[i][j] * lin[j];
        return xyzToLab(xyz);
    }

    /** The opaque sRGB colour of a Lab value (clamped to the gamut), as ColorUtils.LABToColor gives it. */
    public static int argb(double[] lab) {
        double[] xyz = labToXyz(lab);
        double[] m = {3.2406, -1.5372, -0.4986, -0.9689, 1.8758, 0.0415, 0.0557, -0.2040, 1.0570};
        int c = 0xFF;
        for (int i = 0; i < 3; i++) {
            double v = (m[3 * i] * xyz[0] + m[3 * i + 1] * xyz[1] + m[3 * i + 2] * xyz[2]) / 100;
            v = v > 0.0031308 ? 1.055 * Math.pow(v, 1 / 2.4) - 0.055 : 12.92 * v;
            c = (c << 8) | (int) Math.round(Math.max(0, Math.min(1, v)) * 255);
        }
        return c;
    }

    private static double inv(double f) {
        double t = f * f * f;
        return t > EPS ? t : (116 * f - 16) / KAPPA;
    }

    static double[] linear(int argb) {
        double[] v = {(argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF};
        for (int i = 0; i < 3; i++) {
            double s = v[i] / 255;
            v[i] = s < 0.04045 ? s / 12.92 : Math.pow((s + 0.055) / 1.055, 2.4);
        }
        return v;
    }

    static double[] xyzToLab(double[] xyz) {
        double[] f = new double[3];
        for (int i = 0; i < 3; i++) {
            double t = xyz[i] / WHITE[i];
            f[i] = t > EPS ? Math.cbrt(t) : (KAPPA * t + 16) / 116;
        }
        return new double[]{Math.max(0, 116 * f[1] - 16), 500 * (f[0] - f[1]), 200 * (f[1] - f[2])};
    }

    static double[] labToXyz(double[] lab) {
        double fy = (lab[0] + 16) / 116;
        return new double[]{WHITE[0] * inv(lab[1] / 500 + fy), WHITE[1] * (lab[0] > KAPPA * EPS ? fy * fy * fy : lab[0] / KAPPA),
                WHITE[2] * inv(fy - lab[2] / 200)};
    }

    /** The colour correction: a 3x4 matrix taking linear (r, g, b, 1) of the photo to XYZ of the card. */
    static double[][] fit(int[] recognised, double[][] cardLab) {
        double[][] ata = new double[4][4];
        double[][] aty = new double[3][4];
        for (int k = 0; k < recognised.length; k++) {
            double[] lin = linear(recognised[k]);
            double[] row = {lin[0], lin[1], lin[2], 1};
            double[] xyz = labToXyz(cardLab[k]);
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) ata[i][j] += row[i] * row[j];
                for (int c = 0; c < 3; c++) aty[c][i] += row[i] * xyz[c];
            }
        }
        double[][] m = new double[3][];
        for (int c = 0; c < 3; c++) {
            double[][] sys = new double[4][5];
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) sys[i][j] = ata[i][j] + (i == j ? RIDGE : 0);
                sys[i][4] = aty[c][i] + RIDGE * (i < 3 ? SRGB_TO_XYZ[c][i] : 0);
            }
            m[c] = solve(sys);
        }
        return m;
    }

    /** Lab of a photo colour through the correction of {@link #fit}. */
    static double[] corrected(double[][] m, int argb) {
        double[] lin = linear(argb);
        double[] xyz = new double[3];
        for (int c = 0; c < 3; c++) xyz[c] = m[c][0] * lin[0] + m[c][1] * lin[1] + m[c][2] * lin[2] + m[c][3];
        return xyzToLab(xyz);
    }

    /** Gauss-Jordan with partial pivoting on an n x (n+1) augmented matrix. */
    private static double[] solve(double[][] a) {
        int n = a.length;
        for (int p = 0; p < n; p++) {
            int best = p;
            for (int r = p + 1; r < n; r++) if (Math.abs(a[r][p]) > Math.abs(a[best][p])) best = r;
            double[] t = a[p];
            a[p] = a[best];
            a[best] = t;
            for (int r = 0; r < n; r++) {
                if (r == p) continue;
                double f = a[r][p] / a[p][p];
                for (int c = p; c <= n; c++) a[r][c] -= f * a[p][c];
            }
        }
        double[] x = new double[n];
        for (int i = 0; i < n; i++) x[i] = a[i][n] / a[i][i];
        return x;
    }

    /** CIEDE2000 (kL = kC = kH = 1). */
    public static double deltaE(double[] p, double[] q) {
        double c1 = Math.hypot(p[1], p[2]), c2 = Math.hypot(q[1], q[2]), cm = (c1 + c2) / 2;
        double g = 0.5 * (1 - Math.sqrt(Math.pow(cm, 7) / (Math.pow(cm, 7) + Math.pow(25, 7))));
        double a1 = p[1] * (1 + g), a2 = q[1] * (1 + g);
        double cp1 = Math.hypot(a1, p[2]), cp2 = Math.hypot(a2, q[2]);
        double h1 = hue(a1, p[2]), h2 = hue(a2, q[2]);
        double dL = q[0] - p[0], dC = cp2 - cp1, dh = 0;
        if (cp1 * cp2 != 0) {
            dh = h2 - h1;
            if (dh > 180) dh -= 360;
            else if (dh < -180) dh += 360;
        }
        double dH = 2 * Math.sqrt(cp1 * cp2) * Math.sin(Math.toRadians(dh / 2));
        double lm = (p[0] + q[0]) / 2, cpm = (cp1 + cp2) / 2, hm = h1 + h2;
        if (cp1 * cp2 != 0) hm = Math.abs(h1 - h2) <= 180 ? hm / 2 : (hm < 360 ? (hm + 360) / 2 : (hm - 360) / 2);
        double t = 1 - 0.17 * Math.cos(Math.toRadians(hm - 30)) + 0.24 * Math.cos(Math.toRadians(2 * hm))
                + 0.32 * Math.cos(Math.toRadians(3 * hm + 6)) - 0.20 * Math.cos(Math.toRadians(4 * hm - 63));
        double sl = 1 + 0.015 * (lm - 50) * (lm - 50) / Math.sqrt(20 + (lm - 50) * (lm - 50));
        double sc = 1 + 0.045 * cpm, sh = 1 + 0.015 * cpm * t;
        double rt = -2 * Math.sqrt(Math.pow(cpm, 7) / (Math.pow(cpm, 7) + Math.pow(25, 7)))
                * Math.sin(Math.toRadians(60 * Math.exp(-Math.pow((hm - 275) / 25, 2))));
        return Math.sqrt(Math.pow(dL / sl, 2) + Math.pow(dC / sc, 2) + Math.pow(dH / sh, 2) + rt * (dC / sc) * (dH / sh));
    }

    private static double hue(double a, double b) {
        if (a == 0 && b == 0) return 0;
        double h = Math.toDegrees(Math.atan2(b, a));
        return h < 0 ? h + 360 : h;
    }
}
