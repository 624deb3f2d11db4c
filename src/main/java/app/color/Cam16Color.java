/*
 * Converts colors between packed ARGB ints and a CAM16-style description of hue, chroma and
 * lightness, together with the UCS coordinates J*, a* and b*. fromArgb runs the forward model.
 * Each channel goes through km0.a and two 3x3 matrix products, is adapted by the viewing
 * conditions' rgbD and passed through a compressive response, and hue, lightness and chroma then
 * follow from the opponent axes. toArgb runs the same steps backwards with inverted formulas and
 * the km0.k matrix, then hands the result to XyzConverter. Both factories fix the conditions to
 * ViewingConditions.DEFAULT, while toArgb takes them as a parameter.
 */
package app.color;

import android.graphics.Color;

import colorspace.XyzConverter;
import com.google.android.gms.internal.ads.km0;

public final class Cam16Color {
    public final float chroma;
    public final float hue;
    public final float lightness;
    public final float ucsBlueYellow;
    public final float ucsLightness;
    public final float ucsRedGreen;

    public static Cam16Color fromArgb(int argb) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float red = km0.a(Color.red(argb));
        float green = km0.a(Color.green(argb));
        float blue = km0.a(Color.blue(argb));
        float[][] toXyz = km0.m;
        float[] xRow = toXyz[0];
        float x = (xRow[0] * red) + (xRow[1] * green) + (xRow[2] * blue);
        float[] yRow = toXyz[1];
        float y = (yRow[0] * red) + (yRow[1] * green) + (yRow[2] * blue);
        float[] zRow = toXyz[2];
        float z = (red * zRow[0]) + (green * zRow[1]) + (blue * zRow[2]);
        float[][] toCone = km0.j;
        float[] rRow = toCone[0];
        float rC = (rRow[0] * x) + (rRow[1] * y) + (rRow[2] * z);
        float[] gRow = toCone[1];
        float gC = (gRow[0] * x) + (gRow[1] * y) + (gRow[2] * z);
        float[] bRow = toCone[2];
        float bC = (x * bRow[0]) + (y * bRow[1]) + (z * bRow[2]);
        float[] rgbD = viewingConditions.rgbD;
        float rD = rgbD[0] * rC;
        float gD = rgbD[1] * gC;
        float bD = rgbD[2] * bC;
        // Compressive response: each adapted channel is scaled by fl/100, its magnitude is raised
        // to 0.42 and mapped to 400·x/(x+27.13), and the original sign is restored. A negative
        // cone value stays negative, and the magnitude stays below 400.
        float rAf = (float) Math.pow((Math.abs(rD) * viewingConditions.fl) / 100.0d, 0.42d);
        float gAf = (float) Math.pow((Math.abs(gD) * viewingConditions.fl) / 100.0d, 0.42d);
        float bAf = (float) Math.pow((Math.abs(bD) * viewingConditions.fl) / 100.0d, 0.42d);
        float rA = Math.signum(rD) * 400.0f * rAf / (rAf + 27.13f);
        float gA = Math.signum(gD) * 400.0f * gAf / (gAf + 27.13f);
        float bA = Math.signum(bD) * 400.0f * bAf / (bAf + 27.13f);
        // Opponent axes: redGreen is (11r − 12g + b)/11 and yellowBlue is (r + g − 2b)/9. uTerm,
        // (20r + 20g + 21b)/20, feeds the chroma denominator, and p2, (40r + 20g + b)/20, is the
        // achromatic signal.
        float redGreen = ((float) ((gA * -12.0d) + (rA * 11.0d) + bA)) / 11.0f;
        float yellowBlue = ((float) ((rA + gA) - (bA * 2.0d))) / 9.0f;
        float gAScaled = gA * 20.0f;
        float uTerm = ((21.0f * bA) + ((rA * 20.0f) + gAScaled)) / 20.0f;
        float p2 = ((rA * 40.0f) + gAScaled + bA) / 20.0f;
        // The angle is converted to degrees and wrapped into [0, 360). For example, yellowBlue −1
        // and redGreen 0 give atan2 = −π/2, which is −90 degrees and becomes 270.
        float hue = ((float) Math.atan2(yellowBlue, redGreen)) * 180.0f / 3.1415927f;
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float hueRadians = 3.1415927f * hue / 180.0f;
        float ac = p2 * viewingConditions.nbb;
        float aw = viewingConditions.aw;
        float zExponent = viewingConditions.z;
        float cSurround = viewingConditions.c;
        // Lightness J is 100·(ac/aw)^(c·z), so an achromatic signal equal to the white's aw gives
        // exactly 100.
        float lightness = ((float) Math.pow(ac / aw, zExponent * cSurround)) * 100.0f;
        Math.sqrt(lightness / 100.0f);
        float awPlus4 = aw + 4.0f;
        // Hues below 20.14 degrees are shifted by a full turn for the eccentricity term only
        double hueForEccentricity = hue < 20.14d ? 360.0f + hue : hue;
        // tTerm is the eccentricity factor (cos(h + 2) + 3.8)/4, with h in radians, multiplied by
        // 3846.1538·nc·ncb and by the length of the opponent vector, then divided by uTerm +
        // 0.305.
        float tTerm = ((float) (Math.cos(((hueForEccentricity * 3.141592653589793d) / 180.0d) + 2.0d) + 3.8d)) * 0.25f * 3846.1538f * viewingConditions.nc * viewingConditions.ncb * ((float) Math.sqrt((yellowBlue * yellowBlue) + (redGreen * redGreen))) / (uTerm + 0.305f);
        float alpha = ((float) Math.pow(1.64d - Math.pow(0.29d, viewingConditions.n), 0.73d)) * ((float) Math.pow(tTerm, 0.9d));
        // Chroma is alpha scaled by sqrt(J/100), where alpha is the n-dependent factor times
        // tTerm^0.9. Colorfulness then scales chroma by flRoot.
        float chroma = alpha * ((float) Math.sqrt(lightness / 100.0d));
        float colorfulness = viewingConditions.flRoot * chroma;
        Math.sqrt((alpha * cSurround) / awPlus4);
        // M* is ln(1 + 0.0228·M)/0.0228, since 43.85965 is 1/0.0228. The J* argument below is
        // 1.7J/(1 + 0.007J), so J = 100 gives 170/1.7 = 100.
        float mstar = ((float) Math.log((colorfulness * 0.0228f) + 1.0f)) * 43.85965f;
        // a* and b* are M* projected onto the hue angle, passed as ucsRedGreen and ucsBlueYellow
        // in the constructor's order.
        return new Cam16Color(hue, chroma, lightness, (1.7f * lightness) / ((0.007f * lightness) + 1.0f), mstar * ((float) Math.cos(hueRadians)), mstar * ((float) Math.sin(hueRadians)));
    }

    /**
     * Builds a color from lightness J, chroma C and hue in degrees without any ARGB step. The
     * three inputs are stored as given, and only the UCS coordinates are computed, with the same
     * formulas as fromArgb.
     */
    public static Cam16Color fromJch(float lightness, float chroma, float hue) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float cSurround = viewingConditions.c;
        double jRatio = lightness / 100.0d;
        Math.sqrt(jRatio);
        float awPlus4 = viewingConditions.aw + 4.0f;
        float colorfulness = viewingConditions.flRoot * chroma;
        Math.sqrt(chroma / ((float) Math.sqrt(jRatio)) * cSurround / awPlus4);
        float mstar = ((float) Math.log((colorfulness * 0.0228d) + 1.0d)) * 43.85965f;
        double hueRadians = 3.1415927f * hue / 180.0f;
        return new Cam16Color(hue, chroma, lightness, (1.7f * lightness) / ((0.007f * lightness) + 1.0f), mstar * ((float) Math.cos(hueRadians)), mstar * ((float) Math.sin(hueRadians)));
    }

    /**
     * Stores the values as given, with no range checks. The argument order is hue, chroma,
     * lightness and then the three UCS values, which differs from the order in which the fields
     * are declared.
     */
    public Cam16Color(float hue, float chroma, float lightness, float ucsLightness, float ucsRedGreen, float ucsBlueYellow) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.ucsLightness = ucsLightness;
        this.ucsRedGreen = ucsRedGreen;
        this.ucsBlueYellow = ucsBlueYellow;
    }

    /**
     * Inverts the forward model for the supplied conditions. It recovers tTerm from chroma and the
     * achromatic signal from lightness, solves for the opponent axes and the three compressed
     * responses, undoes the compression and the adaptation, and maps the result through km0.k into
     * XyzConverter.toArgb.
     */
    public final int toArgb(ViewingConditions viewingConditions) {
        float chromaPerRootJ;
        float chroma = this.chroma;
        float lightness = this.lightness;
        // Zero chroma or zero lightness makes chromaPerRootJ zero, which avoids dividing by
        // sqrt(0). It also makes tTerm and gamma 0, so all three responses come out equal.
        if (chroma != 0.0d && lightness != 0.0d) {
            chromaPerRootJ = chroma / ((float) Math.sqrt(lightness / 100.0d));
        } else {
            chromaPerRootJ = 0.0f;
        }
        double alphaFactor = Math.pow(1.64d - Math.pow(0.29d, viewingConditions.n), 0.73d);
        // Raising to 1/0.9 undoes the 0.9 power that fromArgb applies to tTerm.
        float tTerm = (float) Math.pow(chromaPerRootJ / alphaFactor, 1.1111111111111112d);
        double hueRadians = this.hue * 3.1415927f / 180.0f;
        float eHue = ((float) (Math.cos(2.0d + hueRadians) + 3.8d)) * 0.25f;
        // Inverse of the lightness formula: ac = aw·(J/100)^(1/(c·z)). p2 below then divides out
        // nbb.
        float ac = viewingConditions.aw * ((float) Math.pow(lightness / 100.0d, 1.0d / viewingConditions.c / viewingConditions.z));
        float p1 = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.ncb;
        float p2 = ac / viewingConditions.nbb;
        float hueSin = (float) Math.sin(hueRadians);
        float hueCos = (float) Math.cos(hueRadians);
        // gamma is the opponent magnitude solved from tTerm, p1 and p2, so that redGreen =
        // gamma·cos h and yellowBlue = gamma·sin h satisfy the forward relations.
        float gamma = (0.305f + p2) * 23.0f * tTerm / ((tTerm * 108.0f * hueSin) + ((11.0f * tTerm * hueCos) + (p1 * 23.0f)));
        float redGreen = hueCos * gamma;
        float yellowBlue = gamma * hueSin;
        float p2Scaled = p2 * 460.0f;
        // These three lines solve the forward p2, redGreen and yellowBlue equations back for the
        // compressed responses. Every channel shares the 460·p2 term and the 1403 divisor.
        float rA = ((288.0f * yellowBlue) + ((451.0f * redGreen) + p2Scaled)) / 1403.0f;
        float gA = ((p2Scaled - (891.0f * redGreen)) - (261.0f * yellowBlue)) / 1403.0f;
        float bA = ((p2Scaled - (redGreen * 220.0f)) - (yellowBlue * 6300.0f)) / 1403.0f;
        // Each channel undoes the 400·x/(x+27.13) compression and clamps a negative base to 0. It
        // then raises the base to 1/0.42 (2.380952…) and scales it by 100/fl with the sign
        // restored.
        float rCBase = (float) Math.max(0.0d, (Math.abs(rA) * 27.13d) / (400.0d - Math.abs(rA)));
        float signum = Math.signum(rA);
        float flInverse = 100.0f / viewingConditions.fl;
        float rC = signum * flInverse * ((float) Math.pow(rCBase, 2.380952380952381d));
        float gCBase = (float) Math.max(0.0d, (Math.abs(gA) * 27.13d) / (400.0d - Math.abs(gA)));
        float gC = Math.signum(gA) * flInverse * ((float) Math.pow(gCBase, 2.380952380952381d));
        float bCBase = (float) Math.max(0.0d, (Math.abs(bA) * 27.13d) / (400.0d - Math.abs(bA)));
        float bC = Math.signum(bA) * flInverse * ((float) Math.pow(bCBase, 2.380952380952381d));
        float[] rgbD = viewingConditions.rgbD;
        // Dividing by rgbD reverses the adaptation multiply done in fromArgb.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] fromCone = km0.k;
        float[] xRow = fromCone[0];
        float x = (xRow[0] * rF) + (xRow[1] * gF) + (xRow[2] * bF);
        float[] yRow = fromCone[1];
        float y = (yRow[0] * rF) + (yRow[1] * gF) + (yRow[2] * bF);
        float[] zRow = fromCone[2];
        return XyzConverter.toArgb(x, y, (rF * zRow[0]) + (gF * zRow[1]) + (bF * zRow[2]));
    }
}
