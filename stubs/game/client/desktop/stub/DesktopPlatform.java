package game.client.desktop.stub;

import game.client.api.data.meta.ServerMetaData;
import game.client.api.data.meta.VersionUpdater;
import game.client.core.feature.AvatarFilePicker;
import game.client.core.feature.PhoneCaller;
import game.client.core.feature.SMSSender;
import game.client.core.ui.component.WebBrowser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the phone's platform hooks on a desktop: it has no SMS, no phone, no app store to
 * update from, no web view and no file picker. Each hook logs what it was asked and does nothing
 * else; the SMS checks answer that there is no SMS. The file picker hands back the image file
 * named by the system property {@code game.avatar.file}, if set. (No ExternalInterface is handed
 * in on a desktop, so text fields use the client's own KeyBoardGroup.)
 */
public class DesktopPlatform implements SMSSender, PhoneCaller, VersionUpdater, WebBrowser, AvatarFilePicker {

    private static final Logger logger = LoggerFactory.getLogger(DesktopPlatform.class);

    @Override
    public boolean hasSMSFeature() {
        return false;
    }

    @Override
    public boolean hasSMSPlus() {
        return false;
    }

    @Override
    public void showSMSWindow(String content, String phoneNumber) {
        logger.info("No SMS on this desktop: {} to {}", content, phoneNumber);
    }

    @Override
    public void call(String phoneNumber) {
        logger.info("No phone on this desktop: {}", phoneNumber);
    }

    @Override
    public void updateVersion(ServerMetaData serverMetaData) {
        logger.info("No app store on this desktop to update from");
    }

    @Override
    public void showWeb(String url, String title, int width, int height) {
        logger.info("No web view on this desktop: {} ({})", url, title);
    }

    @Override
    public void browse(AvatarFilePickerCallBack callback) {
        String file = System.getProperty("game.avatar.file");
        if (file == null) {
            logger.info("No file picker on this desktop");
        } else {
            logger.info("Picked {} (game.avatar.file)", file);
            callback.picked(file);
        }
    }
}
