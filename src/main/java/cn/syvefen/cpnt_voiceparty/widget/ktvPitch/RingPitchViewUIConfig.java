package cn.syvefen.cpnt_voiceparty.widget.ktvPitch;

/**
 * Colours of a {@link RingPitchView}: standard pitch bars, hit pitch bars, the vertical time line,
 * the pitch indicator triangle and the score text (colour ints).
 */
public class RingPitchViewUIConfig {

    private final int standardPitchColor;
    private final int hitPitchColor;
    private final int verticalLineColor;
    private final int pitchIndicatorColor;
    private final int scoreTextColor;

    public RingPitchViewUIConfig(int standardPitchColor, int hitPitchColor, int verticalLineColor,
                                 int pitchIndicatorColor, int scoreTextColor) {
        this.standardPitchColor = standardPitchColor;
        this.hitPitchColor = hitPitchColor;
        this.verticalLineColor = verticalLineColor;
        this.pitchIndicatorColor = pitchIndicatorColor;
        this.scoreTextColor = scoreTextColor;
    }

    public int getStandardPitchColor() {
        return standardPitchColor;
    }

    public int getHitPitchColor() {
        return hitPitchColor;
    }

    public int getVerticalLineColor() {
        return verticalLineColor;
    }

    public int getPitchIndicatorColor() {
        return pitchIndicatorColor;
    }

    public int getScoreTextColor() {
        return scoreTextColor;
    }
}
