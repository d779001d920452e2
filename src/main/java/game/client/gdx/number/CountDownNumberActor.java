/*
 * Draws a whole number as a row of digit images. The decimal form of the value is split into
 * one-character strings, and draw looks each one up by its digit in the supplied texture list.
 */
package game.client.gdx.number;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

public class CountDownNumberActor extends NumberActor{
    private List<String> values = new ArrayList<String>();
    /**
     * Indexed by digit, so entry 0 must be the image for "0" and entry 9 the image for "9".
     */
    private List<TextureRegion> txs;

    public CountDownNumberActor(Long value, List<TextureRegion> list) {
        super(value);
        this.txs = list;
        setSize(29, 37);
        String valueStr = String.valueOf(value);
        for(int beginIndex = 0; beginIndex < valueStr.length(); beginIndex++){
            int endIndex = beginIndex + 1;
            values.add(valueStr.substring(beginIndex, endIndex));
        }
    }

    @Override
    public void setValue(Long value) {
        values.clear();
        String valueStr = String.valueOf(value);
        for(int beginIndex = 0; beginIndex < valueStr.length(); beginIndex++){
            int endIndex = beginIndex + 1;
            String hex = valueStr.substring(beginIndex, endIndex);
            values.add(hex);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for(int i = 0; i < values.size(); i++){
            // Digits are spaced one actor width apart, starting two widths from the origin: with
            // width 29, the first digit lands at x = 58 and the second at 87.
            float x = (i + 2) * getWidth();
            // Each character is parsed back to an int to pick its region. The region's width is
            // drawn at 0.8 of its size, while its height stays unscaled.
            batch.draw(txs.get(Integer.parseInt(values.get(i))),x, 0,
                txs.get(Integer.parseInt(values.get(i))).getRegionWidth() * 1 * 0.8F, txs.get(Integer.parseInt(values.get(i))).getRegionHeight());
        }
    }
}
