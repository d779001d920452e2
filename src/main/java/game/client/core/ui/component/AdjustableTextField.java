/*
 * A text field whose taps, on devices other than web, open either a native input prompt supplied
 * through the configuration or an on-screen keyboard group, and the entered text is written back
 * into the field. The configuration is looked up only at click time. That lets the click listener
 * be built during field initialization, even though the configuration is assigned later in the
 * constructor. adjust and reset guard overridable hooks with the adjusted flag.
 */
package game.client.core.ui.component;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.utils.Align;

import game.client.api.cfg.Configuration;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.core.feature.ExternalInterface;

public class AdjustableTextField extends TextField {
    private String title;
    private 
    float defaultValue;
    private float adjustedValue;
    private boolean adjusted;
    private FocusListener forcusListener = new FocusListener() {
        @Override
        public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
        }
    };

    private Configuration configuration;

    private ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Web devices get no handling here, which leaves input to the default text field
            // listeners. Otherwise a registered ExternalInterface is preferred: its prompt shows
            // the title and current text, and its callback replaces the text and hides the
            // on-screen keyboard.
            if (configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() != DeviceType.WEB) {
                if (configuration.get(ExternalInterface.class) != null) {
                    configuration.get(ExternalInterface.class).
                            showInput(new ExternalInterface.ExternalInterfaceCallBack() {
                                @Override
                                public void input(String text) {
                                    setText(text);
                                    Gdx.input.setOnscreenKeyboardVisible(false);
                                }
                            }, getTitle(), getText());
                } else {
                    // Without an ExternalInterface, the system keyboard is shown together with
                    // keyBoardGroup. keyBoardGroup is created at the end of the constructor, so it
                    // exists before any click.
                    Gdx.input.setOnscreenKeyboardVisible(true);
                    keyBoardGroup.show(getStage(), AdjustableTextField.this, getTitle());
                }
            }
        }
    };

    KeyBoardGroup keyBoardGroup;

    public AdjustableTextField(final Configuration configuration, final String text, final String title, final TextFieldStyle style) {
        super(text, style);
        this.configuration = configuration;
        this.title = title;
        this.setAlignment(Align.center);

        // On Android the default text field listeners are dropped so only the click listener handles input
        if (this.configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType() == DeviceType.ANDROID) {
            this.clearListeners();
        }
        this.addListener(clickListener);

        this.keyBoardGroup = new KeyBoardGroup(this.configuration);
    }


    public String getTitle() {
        return title;
    }

    public boolean isFocus() {
        final Stage stage = getStage();

        // True only when the field is on a stage and that stage's keyboard focus is this field; a
        // detached field reports false.
        return stage != null && stage.getKeyboardFocus() == this;
    }


    public void adjust() {
        // doAdjust runs only while adjusted is false, and reset calls doReset only while it is
        // true; both hooks are empty here.
        if (!adjusted ) {
           doAdjust();
        }
    }
    public void reset() {
        if (adjusted) {
            doReset();
        }
    }

    protected void doAdjust() {
    }

    public void doReset(){}

    /**
     * @return the adjustedValue
     */
    public float getAdjustedValue() {
        return adjustedValue;
    }

    /**
     * @param adjustedValue the value stored as the default value
     */
    public void setAdjustedValue(float adjustedValue) {
        this.defaultValue = adjustedValue;
    }

    public float getDefaultValue(){
        return this.defaultValue;
    }
}
