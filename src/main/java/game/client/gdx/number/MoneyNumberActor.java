/*
 * Draws a signed money amount, or a score, using the shared region map. The constructor and
 * setValue both format the value through the configured CurrencyFormatter and store one key per
 * character. For a negative value, they skip the first character and prefix every other character
 * with "-" so it selects the negative image set. draw optionally applies a transform built from
 * the actor's position, rotation and scale. It then draws a sign image, the digits, and, for
 * scores, a trailing label whose position depends on the digits drawn.
 */
package game.client.gdx.number;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoneyNumberActor extends NumberActor {
    /**
     * Keys into numberTextureRegionMap, for example "1" or "." for a positive amount and "-1" or
     * "-." for a negative one.
     */
    private List<String> values = new ArrayList<String>();
    private final Matrix4 matrix = new Matrix4();
    /**
     * Holds the batch's transform so draw can put it back after drawing.
     */
    private final Matrix4 tempMatrix = new Matrix4();
    /**
     * Kept so draw can pick the sign and label images without reading the digit keys.
     */
    private Long value;

    private Map<String, TextureRegion> numberTextureRegionMap;

    public MoneyNumberActor(Long value, Map<String, TextureRegion> numberTextureRegionMap) {
        super(value);
        this.value = value;
        setSize(32, 34);
        this.numberTextureRegionMap = numberTextureRegionMap;

        CurrencyFormatter formatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
        String valueStr = formatter.formatDecimal(value);
        int beginindex = 0;
        // If the formatted text were "-1.5", reading from index 1 would give the keys "-1", "-."
        // and "-5".
        if (value < 0) {
            beginindex = 1;
        }
        for (; beginindex < valueStr.length(); beginindex++) {
            int endIndex = beginindex + 1;
            String hex = valueStr.substring(beginindex, endIndex);
            if (value < 0) {
                hex = "-" + hex;
            }

            values.add(hex);
        }
    }

    @Override
    public void setValue(Long value) {
        this.value = value;
        // Cleared first so that digits from a longer earlier value don't remain.
        values.clear();

        CurrencyFormatter formatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
        String valueStr = formatter.formatDecimal(value);
        int beginindex = 0;
        if (value < 0) {
            beginindex = 1;
        }
        for (; beginindex < valueStr.length(); beginindex++) {
            int endIndex = beginindex + 1;
            String hex = valueStr.substring(beginindex, endIndex);
            if (value < 0) {
                hex = "-" + hex;
            }
            values.add(hex);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The custom transform is built, and tempMatrix restored at the end, only outside number
        // mode.
        if (!isNumber()) {
            // Copies the current transform values so they can be restored at the end of draw.
            tempMatrix.set(batch.getTransformMatrix().val);
            matrix.idt();
            // Translating to position plus origin, rotating about z, scaling, then translating
            // back by the origin makes rotation and scale act around the origin. The draw
            // coordinates below are then local to the actor.
            matrix.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
            matrix.rotate(0, 0, 1, getRotation());
            matrix.scale(getScaleX(), getScaleY(), 1);
            matrix.translate(-getOriginX(), -getOriginY(), 0);
            batch.setTransformMatrix(matrix);
        }

        if (!isScore() && !isNumber()) {

            // A value of zero takes the else branch and gets the t_tru image.
            if (value > 0) {
                batch.draw(numberTextureRegionMap.get("c_cong"), 0, 2, 23, 23);
            } else {
                batch.draw(numberTextureRegionMap.get("t_tru"), 0, 8, 17, 10);
            }
        }

        // Set once a separator character is seen; every later digit then uses the shifted x below.
        Integer indexDot = null;
        float s1 = 0;
        for (int i = 0; i < values.size(); i++) {
            float s = 0;
            if (values.get(i).equalsIgnoreCase(".")) {
                indexDot = i;
            } else if (values.get(i).equalsIgnoreCase("-.")) {
                indexDot = i;
            } else {
                // Digits step three quarters of the width: with width 32, digit i sits at (i + 1)
                // * 24. After a separator, x = i * 24 + 3 instead, so digit 2 moves from 72 to 51.
                // This closes the slot the separator itself left, since the separator is not
                // drawn.
                float x = (i + 1) * getWidth() * 3 / 4;
                if (indexDot != null) {
                    x = i * getWidth() * 3 / 4 + 3;
                }
                if (isScore()) {
                    // Score digits step 0.67 of the width, which is 21.44 for width 32.
                    s = (i + 1) * getWidth() * 0.67F;
                    // Score digits have no negative set; a negative score's "-" prefix is dropped.
                    TextureRegion digit = numberTextureRegionMap.get("d" + values.get(i).replace("-", ""));
                    batch.draw(digit, s, 0, digit.getRegionWidth(), digit.getRegionHeight());
                    // s1 collects the sum of every drawn digit's x position, not the last
                    // position; the label below is placed from it.
                    s1 += s;
                } else {
                    batch.draw(numberTextureRegionMap.get(values.get(i)), x, 0, numberTextureRegionMap.get(values.get(i)).getRegionWidth(),
                            numberTextureRegionMap.get(values.get(i)).getRegionHeight());
                    s1 += x;
                }
            }
        }

        // With width 32, one digit gives s1 = 21.44 + 24 = 45.44. Two digits give 21.44 + 42.88 +
        // 6 = 70.32. Three digits give 128.64 - 36 = 92.64. The label is then drawn 5 to the left
        // of s1 at a fixed 75 by 31. The size check counts separator entries too.
        if (isScore()) {
            float z = 0;
            if (values.size() == 1) {
                z = 24;
                s1 += z;
            } else if (values.size() == 2) {
                z = 6;
                s1 += z;
            } else {
                s1 = s1 - 36;
            }

            if (value >= 0) {
                batch.draw(numberTextureRegionMap.get("diem"), s1 - 5, 0, 75, 31);
            } else {
                batch.draw(numberTextureRegionMap.get("diemthua"), s1 - 5, 0, 75, 31);
            }
        }
        // The transform is restored under the same condition that replaced it, so the batch is
        // left as it was found.
        if (!isNumber()) {
            batch.setTransformMatrix(tempMatrix);
        }
    }
}
