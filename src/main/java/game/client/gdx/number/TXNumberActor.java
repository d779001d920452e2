/*
 * Splits the decimal form of a whole number into one-character strings and draws each as a digit
 * image from the supplied list. Each digit image is stretched to the actor's own 35 by 52 size,
 * not drawn at its region size.
 */
package game.client.gdx.number;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

public class TXNumberActor extends NumberActor{
    private List<String> values = new ArrayList<String>();
    /**
     * Indexed by digit value, so entries 0 to 9 must exist.
     */
    private List<TextureRegion> txs;

    public TXNumberActor(Long value, List<TextureRegion> list) {
        super(value);
        this.txs = list;
        setSize(35, 52);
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
            // Digit i is placed at (i + 2) * 35, so the first digit is at x = 70 and the second at
            // 105.
            float x = (i + 2) * getWidth();
            batch.draw(txs.get(Integer.parseInt(values.get(i))),x, 0, getWidth(), getHeight());
        }
    }
}
