/*
 * Drives three reusable popups on the configured stage: a single-button notice, a yes/no
 * confirmation and a multi-button choice. init builds them once and must run before any show or
 * hide method, because those dereference the popups. Each show method clears and refills its popup
 * with one label row per message, shows it, enlarges it for padding and removes the other popups.
 * Callbacks wait in fields (action, yesAction, noAction, choiceActons) until a button or a
 * dismissal runs them, and are cleared afterwards so each runs at most once.
 */
package game.client.core.ui.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.client.api.cfg.Configuration;
import game.client.core.asset.GameAssetLoader;
import game.client.core.ui.BasePopup;
import game.client.core.ui.PadValue;
import game.client.screen.UI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Alert {

    private Dialog dialog;
    private Dialog yesNoDialog;
    private Dialog choiceDialog;
    private Runnable action;
    private Runnable yesAction;
    private Runnable noAction;
    private List<Runnable> choiceActons = new ArrayList<Runnable>();
    private Label.LabelStyle dialogLabelStyle;

    private Configuration configuration;

    private final Stage stage;
    private final GameAssetLoader gameAssetLoader;

    public Alert(Configuration configuration) {
        this.configuration = configuration;
        this.stage = this.configuration.get(Stage.class);
        this.gameAssetLoader = this.configuration.get(GameAssetLoader.class);

    }

    public void init() {
        // Returns early if any popup already exists, so repeated calls keep the first set of
        // popups and their listeners.
        if (dialog != null) {
            return;
        }
        if (yesNoDialog != null) {
            return;
        }
        if (choiceDialog != null) {
            return;
        }

        BasePopup.PopupStyle style = new BasePopup.PopupStyle();
        style.titleFont = gameAssetLoader.titleBitmapFont;
        style.background = gameAssetLoader.getPopupBaseDrawable();
        style.backdrop = gameAssetLoader.getPopupBackDropDrawable();
        style.separatorPad = new PadValue(0f, 5f, 0f, 2f);
        style.close = gameAssetLoader.getPopupCloseIconDrawable();
        style.closePad = new PadValue(0f, 5f, 0f, 0f);
        dialogLabelStyle = new Label.LabelStyle();
        dialogLabelStyle.fontColor = Color.WHITE;
        dialogLabelStyle.font = gameAssetLoader.sf18BitmapFont;
        // Any hide request on the notice goes through doHide instead of the default hide. doHide
        // detaches whichever of the notice and yes/no popups is attached.
        dialog = new BasePopup("THÔNG BÁO", style) {
            @Override
            public void hide() {
                doHide();
            }
        };
        Button okButton = UI.createOrangeButton(gameAssetLoader, "Đồng ý", stage.getWidth(), stage.getHeight());
        okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The pending action runs at most once because it is cleared after running; the
                // popup is detached afterwards.
                if (action != null) {
                    action.run();
                    action = null;
                }
                hideDialog();
                doHide();
            }
        });
        dialog.getButtonTable().add(okButton).width(120).height(52).padTop(12).padBottom(12);
        dialog.setModal(true);
        // With movement disabled here and the close action disabled next, the OK button is the
        // only control that dismisses the notice.
        dialog.setMovable(false);
        ((BasePopup) dialog).disableCloseAction();

        // yes no
        yesNoDialog = new BasePopup("THÔNG BÁO", style) {
            @Override
            protected void result(final Object object) {
                // Button values come from setObject below: the yes button yields TRUE and the no
                // button FALSE. yesAction runs without a null check, so a yes/no popup must be
                // shown with a yes action.
                if (object == Boolean.TRUE) {
                    // Dialog calls hide() after result, and hide() runs noAction.
                    noAction = null;
                    yesAction.run();
                    hideYesNo();
                } else {
                    // On no, the popup is detached first, then noAction runs once and is cleared.
                    hideYesNo();
                    runNowAction();
                }
                doHide();

            }

            @Override
            public void hide() {
                // Any dismissal other than the yes path counts as a no: noAction runs once, then
                // doHide clears both yes/no actions.
                runNowAction();
                doHide();
            }

            private void runNowAction() {
                if (noAction != null) {
                    noAction.run();
                    noAction = null;
                }

                doHide();
            }
        };

        choiceDialog = new BasePopup("THÔNG BÁO", style) {
            @Override
            protected void result(final Object object) {

                // Choice buttons are registered with the value true, not an index, so this branch
                // is skipped for them and only doHide runs. The chosen action runs from each
                // button's own click listener in showChoice.
                if (object instanceof Integer) {
                    int index = (int) object;
                    final Runnable nowaction = choiceActons.get(index);
                    nowaction.run();
                    hideChoiceDialog();
                }
                doHide();

            }

            @Override
            public void hide() {
                // noAction is shared with the yes/no popup, so dismissing the choice popup runs
                // and clears a pending no action left by that popup.
                runNowAction();
                doHide();
            }

            private void runNowAction() {
                if (noAction != null) {
                    noAction.run();
                    noAction = null;
                }

                doHide();
            }
        };
        Button noButton = UI.createGreenButton(gameAssetLoader, "Không", stage.getWidth(), stage.getHeight());
        yesNoDialog.getButtonTable().add(noButton).width(120).height(52).padTop(12).padBottom(12);
        // Buttons are added left to right, no first and then yes with a 20 px gap; setObject ties
        // each to the value passed to result.
        yesNoDialog.setObject(noButton, false);

        Button yesButton = UI.createOrangeButton(gameAssetLoader, "Đồng ý", stage.getWidth(), stage.getHeight());
        yesNoDialog.getButtonTable().add(yesButton).width(120).height(52).padLeft(20).padTop(12).padBottom(12);
        yesNoDialog.setObject(yesButton, true);

    }

    public void showWarning(Stage stage, List<String> warnMess) {
        showWarning(stage, warnMess, null);
    }

    /**
     * A new action replaces any pending one. If the yes/no popup was open, it is removed and its
     * actions are dropped without running noAction.
     */
    public void showWarning(Stage stage, List<String> warnMess, Runnable action) {
        this.action = action;
        dialog.getContentTable().clear();
        for (String mess : warnMess) {
            dialog.getContentTable().add(new Label(mess, dialogLabelStyle)).padLeft(20).padRight(20).padTop(10);
            dialog.getContentTable().row();
        }
        dialog.pack();
        dialog.setModal(true);
        dialog.show(stage);
        // Size is set after pack and show, adding 50 px of width and 30 px of height to the
        // preferred size; a popup preferring 300 by 120 becomes 350 by 150.
        dialog.setWidth(dialog.getPrefWidth() + 50);
        dialog.setHeight(dialog.getPrefHeight() + 30);
        dialog.toFront();
        if (hideYesNo()) {
            disposeActions();
        }
        hideChoiceDialog();
    }

    public void toFront() {

        dialog.toFront();
    }

    /**
     * noAction keeps whatever value it already had; only the overloads below set it before
     * delegating.
     */
    public void showWarningYesNo(Stage stage, List<String> warnMess, Runnable yesAction) {
        this.yesAction = yesAction;
        yesNoDialog.getContentTable().clear();
        for (String mess : warnMess) {
            yesNoDialog.getContentTable().add(new Label(mess, dialogLabelStyle)).padLeft(20).padRight(20).padTop(10);
            yesNoDialog.getContentTable().row();
        }

        yesNoDialog.pack();
        // The popup is shown non-modal, the notice is removed, and only then is modality switched
        // on.
        yesNoDialog.setModal(false);
        yesNoDialog.show(stage);
        yesNoDialog.setWidth(yesNoDialog.getPrefWidth() + 50);
        yesNoDialog.setHeight(yesNoDialog.getPrefHeight() + 30);
        yesNoDialog.toFront();
        hideDialog();
        yesNoDialog.setModal(true);
        hideChoiceDialog();

    }

    public void showWarningYesNo(Stage stage, List<String> warnMess, Runnable yesAction, Runnable noAction) {
        this.noAction = noAction;
        showWarningYesNo(stage, warnMess, yesAction);
    }

    public void showWarningYesNo(Stage stage, List<String> warnMess, Runnable yesAction, Runnable noAction, boolean shouldModal) {
        this.noAction = noAction;
        showWarningYesNo(stage, warnMess, yesAction);
    }

    /**
     * Removes only the first attached popup, the notice before the yes/no popup, and clears
     * yesAction and noAction when one was removed. The choice popup and the notice's action are
     * left untouched.
     */
    public boolean doHide() {
        if (hideDialog()) {
            disposeActions();
            return true;
        }
        if (hideYesNo()) {
            disposeActions();
            return true;
        }
        return false;
    }

    private void disposeActions() {
        this.yesAction = null;
        this.noAction = null;
    }

    private boolean hideDialog() {
        if (dialog.hasParent()) {
            dialog.clearActions();
            dialog.remove();
            return true;
        }
        return false;
    }

    private boolean hideYesNo() {
        if (yesNoDialog.hasParent()) {
            yesNoDialog.clearActions();
            yesNoDialog.remove();
            return true;
        }
        return false;
    }

    private boolean hideChoiceDialog() {
        if (choiceDialog.hasParent()) {
            // choiceActons is emptied only when the popup is attached, so it stays filled after
            // the popup has been removed by other means.
            choiceActons.clear();
            choiceDialog.clearActions();
            choiceDialog.remove();
            return true;
        }
        return false;
    }

    public void showChoice(Stage stage, String title, List<String> warnMess, Map<String, Runnable> choices) {
        // Null or empty choices show nothing and leave the other popups as they are; warnMess must
        // be non-null since it is iterated.
        if (choices == null || choices.size() == 0) {
            return;
        }
        choiceActons.clear();
        this.choiceDialog.getTitleTable().clear();
        this.choiceDialog.getTitleTable().add(UI.createLabelTitle(gameAssetLoader, title));
        this.choiceDialog.getContentTable().clear();
        this.choiceDialog.getButtonTable().clear();

        for (String mess : warnMess) {
            this.choiceDialog.getContentTable().add(new Label(mess, dialogLabelStyle)).padLeft(20).padRight(20).padTop(10);
            this.choiceDialog.getContentTable().row();
        }
        Set<String> keys = choices.keySet();
        Button button;
        int index = 0;
        // Buttons follow the map's key iteration order and alternate colors by position: keys 0
        // and 2 are orange, key 1 is green. choiceActons is filled in the same order, parallel to
        // the buttons.
        for (final String key : keys) {
            choiceActons.add(choices.get(key));
            if (index % 2 == 0) {
                button = UI.createOrangeButton(gameAssetLoader, key, stage.getWidth(), stage.getHeight());
            } else {
                button = UI.createGreenButton(gameAssetLoader, key, stage.getWidth(), stage.getHeight());
            }
            this.choiceDialog.getButtonTable().add(button).width(120).height(52).padLeft(20).padTop(12).padBottom(12);
            this.choiceDialog.setObject(button, true);
            index++;
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The action is looked up in choices again at click time, so the map must
                    // still hold the key when the button is pressed. hideChoiceDialog then clears
                    // choiceActons, and doHide detaches any notice or yes/no popup.
                    final Runnable nowaction = choices.get(key);
                    nowaction.run();
                    hideChoiceDialog();
                    doHide();
                }
            });
        }

        this.choiceDialog.pack();
        this.choiceDialog.setModal(true);
        this.choiceDialog.show(stage);
        this.choiceDialog.setWidth(this.choiceDialog.getPrefWidth() + 50);
        this.choiceDialog.setHeight(this.choiceDialog.getPrefHeight() + 30);
        this.choiceDialog.toFront();
        // After the choice popup is shown, the notice is removed, and an open yes/no popup is
        // removed with its actions dropped.
        hideDialog();
        if (hideYesNo()) {
            disposeActions();
        }
    }

}
