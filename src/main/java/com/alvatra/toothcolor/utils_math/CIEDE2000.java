/*
 * Computes CIEDE2000 colour differences between two CIELAB colours given as L, a, b values.
 * calculateDeltaE combines lightness, chroma and hue terms, and calculateDeltaAB repeats the
 * chroma and hue steps without lightness. The three single-axis methods weight a difference along
 * one channel only. The methods share no state, and each recomputes its own intermediate values.
 */
package com.alvatra.toothcolor.utils_math;

public class CIEDE2000 {
    /**
     * Returns a non-negative distance; identical inputs give 0 because every difference term is
     * then zero. With kL, kC and kH fixed at 1, the weighting functions alone scale each term.
     */
    public static double calculateDeltaE(double L1, double a1, double b1, double L2, double a2, double b2) {
        // Середні значення L і C
        double L_ = (L1 + L2) / 2.0;
        double C1 = Math.sqrt(a1 * a1 + b1 * b1);
        double C2 = Math.sqrt(a2 * a2 + b2 * b2);
        double C_ = (C1 + C2) / 2.0;

        // Парамтери kL, kC, kH
        double kL = 1.0; // Константа, зазвичай 1
        double kC = 1.0; // Константа, зазвичай 1
        double kH = 1.0; // Константа, зазвичай 1

        // Скориговані a' і C'
        double a_ = 0.5 * (1.0 - Math.sqrt(Math.pow(C_, 7.0) / (Math.pow(C_, 7.0) + Math.pow(25.0, 7.0))));
        double a1_ = a1 * (1.0 + a_);
        double a2_ = a2 * (1.0 + a_);
        double C1_ = Math.sqrt(a1_ * a1_ + b1 * b1);
        double C2_ = Math.sqrt(a2_ * a2_ + b2 * b2);
        double Cp_ = (C1_ + C2_) / 2.0;

        // Парамтер h
        double h1_ = Math.atan2(b1, a1_) + (Math.atan2(b1, a1_) < 0.0 ? 1 : 0) * 2.0 * Math.PI;
        double h2_ = Math.atan2(b2, a2_) + (Math.atan2(b2, a2_) < 0.0 ? 1 : 0) * 2.0 * Math.PI;

        // Середній тон і ваговий коефіцієнт T
        double H_ = (Math.abs(h1_ - h2_) > Math.PI ? h1_ + h2_ + 2.0 * Math.PI : h1_ + h2_) / 2.0;
        double T = 1.0 - 0.17 * Math.cos(H_ - Math.PI / 6.0) + 0.24 * Math.cos(2.0 * H_)
                + 0.32 * Math.cos(3.0 * H_ + Math.PI / 30.0) - 0.2 * Math.cos(4.0 * H_ - 63.0 * Math.PI / 180.0);

        double deltaH_ = 0.0;
        // The hue difference is taken along the shorter arc: with h1 at 350° and h2 at 10°, the
        // gap exceeds π and h2 <= h1, so deltaH_ = 10 - 350 + 360 = 20°.
        if (Math.abs(h1_ - h2_) <= Math.PI) {
            deltaH_ = h2_ - h1_;
        } else {
            if (h2_ <= h1_) {
                deltaH_ = h2_ - h1_ + 2.0 * Math.PI;
            } else {
                deltaH_ = h2_ - h1_ - 2.0 * Math.PI;
            }
        }

        // Параметри deltaL, deltaC, deltaH
        double deltaL_ = L2 - L1;
        double deltaC_ = C2_ - C1_;
        double deltaH = 2.0 * Math.sqrt(C1_ * C2_) * Math.sin(deltaH_ / 2.0);

        // Вагові функції SL, SC, SH і член обертання RT
        double TL = 1.0 + 0.015 * (L_ - 50.0) * (L_ - 50.0) / Math.sqrt(20.0 + (L_ - 50.0) * (L_ - 50.0));
        double TC = 1.0 + 0.045 * Cp_;
        double TH = 1.0 + 0.015 * Cp_ * T;
        double hueDeg = (Math.toDegrees(H_) - 275.0) / 25.0;
        double dTheta = Math.PI / 6.0 * Math.exp(-hueDeg * hueDeg);
        double R_T = -2.0 * Math.sqrt(Math.pow(Cp_, 7.0) / (Math.pow(Cp_, 7.0) + Math.pow(25.0, 7.0))) * Math.sin(2.0 * dTheta);

        // Перетворення Е
        double termL = deltaL_ / (kL * TL);
        double termC = deltaC_ / (kC * TC);
        double termH = deltaH / (kH * TH);
        double deltaE = Math.sqrt(termL * termL + termC * termC + termH * termH + R_T * termC * termH);

        return deltaE;
    }
    /**
     * Follows the same steps as calculateDeltaE with the lightness term dropped, so two colours
     * that differ only in L give 0.
     */
    public static double calculateDeltaAB(double a1, double b1, double a2, double b2) {
        double C1 = Math.sqrt(a1 * a1 + b1 * b1);
        double C2 = Math.sqrt(a2 * a2 + b2 * b2);
        double C_ = (C1 + C2) / 2.0;

        double kC = 1.0; // Константа, зазвичай 1
        double kH = 1.0; // Константа, зазвичай 1

        double a_ = 0.5 * (1.0 - Math.sqrt(Math.pow(C_, 7.0) / (Math.pow(C_, 7.0) + Math.pow(25.0, 7.0))));
        double a1_ = a1 * (1.0 + a_);
        double a2_ = a2 * (1.0 + a_);
        double C1_ = Math.sqrt(a1_ * a1_ + b1 * b1);
        double C2_ = Math.sqrt(a2_ * a2_ + b2 * b2);
        double Cp_ = (C1_ + C2_) / 2.0;

        double h1_ = Math.atan2(b1, a1_) + (Math.atan2(b1, a1_) < 0.0 ? 1 : 0) * 2.0 * Math.PI;
        double h2_ = Math.atan2(b2, a2_) + (Math.atan2(b2, a2_) < 0.0 ? 1 : 0) * 2.0 * Math.PI;

        double H_ = (Math.abs(h1_ - h2_) > Math.PI ? h1_ + h2_ + 2.0 * Math.PI : h1_ + h2_) / 2.0;
        double T = 1.0 - 0.17 * Math.cos(H_ - Math.PI / 6.0) + 0.24 * Math.cos(2.0 * H_)
                + 0.32 * Math.cos(3.0 * H_ + Math.PI / 30.0) - 0.2 * Math.cos(4.0 * H_ - 63.0 * Math.PI / 180.0);

        double deltaH_ = 0.0;
        if (Math.abs(h1_ - h2_) <= Math.PI) {
            deltaH_ = h2_ - h1_;
        } else {
            if (h2_ <= h1_) {
                deltaH_ = h2_ - h1_ + 2.0 * Math.PI;
            } else {
                deltaH_ = h2_ - h1_ - 2.0 * Math.PI;
            }
        }

        double deltaC_ = C2_ - C1_;
        double deltaH = 2.0 * Math.sqrt(C1_ * C2_) * Math.sin(deltaH_ / 2.0);

        double TC = 1.0 + 0.045 * Cp_;
        double TH = 1.0 + 0.015 * Cp_ * T;
        double hueDeg = (Math.toDegrees(H_) - 275.0) / 25.0;
        double dTheta = Math.PI / 6.0 * Math.exp(-hueDeg * hueDeg);
        double R_T = -2.0 * Math.sqrt(Math.pow(Cp_, 7.0) / (Math.pow(Cp_, 7.0) + Math.pow(25.0, 7.0))) * Math.sin(2.0 * dTheta);

        double termC = deltaC_ / (kC * TC);
        double termH = deltaH / (kH * TH);
        double deltaAB = Math.sqrt(termC * termC + termH * termH + R_T * termC * termH);

        return deltaAB;
    }
    /**
     * Squaring and taking the root gives the absolute value. For L1 = 40 and L2 = 60, L_ = 50, SL
     * = 1 and the result is 20.
     */
    public static double calculateDeltaE_L(double L1, double L2) {
        double L_ = (L1 + L2) / 2.0;
        double kL = 1.0; // Константа, зазвичай 1

        // Парамтер SL
        double SL = 1.0 + 0.015 * (L_ - 50.0) * (L_ - 50.0) / Math.sqrt(20.0 + (L_ - 50.0) * (L_ - 50.0));

        double deltaL = (L2 - L1) / (kL * SL);

        return Math.sqrt(deltaL * deltaL);
    }

    public static double calculateDeltaE_A(double a1, double a2) {
        // Парамтер SC

        double C_ = (Math.abs(a1) + Math.abs(a2)) / 2.0;
        double kC = 1.0; // Константа, зазвичай 1
        double a_ = 0.5 * (1.0 - Math.sqrt(Math.pow(C_, 7.0) / (Math.pow(C_, 7.0) + Math.pow(25.0, 7.0))));
        double a1_ = a1 * (1.0 + a_);
        double a2_ = a2 * (1.0 + a_);

        double SC = 1.0 + 0.045 * ((a1_ + a2_) / 2.0);

        double deltaA = (a2_ - a1_) / (kC * SC);

        return Math.sqrt(deltaA * deltaA);
    }

    /**
     * The divisor uses the signed mean of b1 and b2: for b1 = 10 and b2 = 30 it is 1.9, giving
     * about 10.53.
     */
    public static double calculateDeltaE_B(double b1, double b2) {
        // Парамтер SC
        double deltaB = (b2 - b1) / (1.0 * (1.0 + 0.045 * ((b1 + b2) / 2.0)));
        return Math.sqrt(deltaB * deltaB);
    }
}
