/*
 * Fetches server metadata over HTTP and turns its protobuf body into a ServerMetaData for a
 * TypedOperationListener. The public resolveServerMetaData builds a request to ServerConfig.META
 * carrying the device type, app id and app version and sends it through the shared async client.
 * On a 2xx reply the private overload decodes the body and maps the game server address,
 * promotion, maintenance text, version update, support contacts and SMS recovery info. Results
 * reach the listener through success, fail or error, and exceptions raised while building or
 * sending the request go to error.
 */
package game.client.api;

import com.ning.http.client.AsyncCompletionHandler;
import com.ning.http.client.AsyncHttpClient;
import com.ning.http.client.AsyncHttpClientConfig;
import com.ning.http.client.PerRequestConfig;
import com.ning.http.client.RequestBuilder;
import com.ning.http.client.Response;
import com.ning.http.client.providers.netty.NettyAsyncHttpProvider;
import com.ning.http.client.providers.netty.NettyAsyncHttpProviderConfig;

import game.client.GameUtils;
import game.client.api.data.meta.ClientMetaDataResolver;
import game.client.api.data.meta.GameServer;
import game.client.api.data.meta.SMSInfo;
import game.client.api.data.meta.ServerMetaData;
import game.client.api.data.meta.ServerPromotion;
import game.client.api.data.meta.ServerVersionUpdate;
import game.client.api.data.meta.TypedOperationListener;
import game.client.api.data.meta.Version;
import game.client.api.domain.DeviceMeta;
import game.client.api.domain.DeviceMetaResolver;
import game.client.core.connector.ServerConfig;
import game.client.message.protobuf.web.PB_Promotion;
import game.client.message.protobuf.web.PB_Server;
import game.client.message.protobuf.web.PB_ServerMetaData;
import game.client.message.protobuf.web.PB_VersionUpdate;

import io.protostuff.ProtobufIOUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class HttpClientMetaDataResolverDefault implements ClientMetaDataResolver {

    /**
     * Built once in the constructor and reused for every request.
     */
    private AsyncHttpClient asyncHttpClient;

    /**
     * Big-endian split of an int into four bytes, so 0x01020304 becomes {1, 2, 3, 4}; used to
     * rebuild IPv4 addresses sent as ints.
     */
    public static byte[] intToBytes(int my_int) {
        byte[] int_bytes = new byte[4];
        for (int i = 3; i >= 0; i--) {
            int_bytes[i] = (byte) (my_int & 0xFF);
            my_int = my_int >> 8;
        }
        return int_bytes;
    }

    public HttpClientMetaDataResolverDefault() {
        NettyAsyncHttpProviderConfig backend = new NettyAsyncHttpProviderConfig();

        AsyncHttpClientConfig.Builder builder = new AsyncHttpClientConfig.Builder();
        // Follows up to 3 redirects and retries a failed request up to 2 times, using the Netty
        // provider.
        builder.setMaximumNumberOfRedirects(3);
        builder.setMaxRequestRetry(2);
        builder.setAsyncHttpClientProviderConfig(backend);
        asyncHttpClient = new AsyncHttpClient(new NettyAsyncHttpProvider(builder.build()), builder.build());
    }

    /**
     * Returns null for a null body; otherwise mergeFrom fills the message from the bytes using its
     * generated schema.
     */
    private ServerMetaData resolveServerMetaData(byte[] messageByte) throws Exception {
        if (messageByte == null) {
            return null;
        }        
        PB_ServerMetaData message = new PB_ServerMetaData();
        ProtobufIOUtil.mergeFrom(messageByte, message, message.cachedSchema());

        
        //server
        PB_Server pb_server = message.getServer();
        // Holds at most one server, since the message carries a single PB_Server.
        List<GameServer> serverUrls = new ArrayList<GameServer>();
        if (pb_server != null) {
            InetAddress ib = InetAddress.getByAddress(intToBytes(pb_server.getIp()));
            InetAddress ibbAssets = null;
            if (pb_server.getAssetsIp() != null) {
                ibbAssets = InetAddress.getByAddress(intToBytes(pb_server.getAssetsIp()));
            }
            GameServer server = new GameServer(pb_server.getId(), pb_server.getName(), ib.getHostAddress(), pb_server.getPort());
            // The assets host falls back to the game server's own address when no assets IP is
            // sent.
            if (ibbAssets != null) {
                server.setAssetsIp(ibbAssets.getHostAddress());
            } else {
                server.setAssetsIp(ib.getHostAddress());
            }
            serverUrls.add(server);
        }

        //maintainance
        String maintainanceMessage = message.getMainternanceMessage();              
        PB_Promotion pB_Promotion = message.getPromotion();
        ServerPromotion serverPromotion = null;
        if (pB_Promotion != null) {
            System.out.println("have promotion");
            serverPromotion = new ServerPromotion();
            serverPromotion.setIconUrl(pB_Promotion.getIconUrl());
            serverPromotion.setWebUrl(pB_Promotion.getWebUrl());
            // The name is set only when present, otherwise ServerPromotion keeps its own default.
            if (pB_Promotion.getEventName() != null)
            serverPromotion.setName(pB_Promotion.getEventName());
            
        }

        PB_VersionUpdate pb_VersionUpdate = message.getVersionUpdate();
        ServerVersionUpdate versionUpdate = null;
        // The update URL is stored twice: on the version update and as the top-level apk link.
        String apkLink = null;
        if (pb_VersionUpdate != null) {
            versionUpdate = new ServerVersionUpdate();
            // Each version field is copied only when present, leaving the setters uncalled
            // otherwise.
            if (pb_VersionUpdate.getVersionString() != null) {
                versionUpdate.setVersion(resolveVersion(pb_VersionUpdate.getVersionString()));
            }
            if (pb_VersionUpdate.getVersionUpdateMessage() != null) {
                versionUpdate.setVersionUpdateMessage(pb_VersionUpdate.getVersionUpdateMessage());
            }
            if (pb_VersionUpdate.getUpdateUrl() != null) {
                versionUpdate.setAppLink(pb_VersionUpdate.getUpdateUrl());
                apkLink = pb_VersionUpdate.getUpdateUrl();
            }
            if (pb_VersionUpdate.getForceUpdate() != null) {
                versionUpdate.setForceUpdate(pb_VersionUpdate.getForceUpdate());
            }


        }

        
        // Both hotline and support link stay null when the message has no support info.
        String hotline = null;
        if(message.getSupportInfo()!=null){
            hotline = message.getSupportInfo().getPhone();
        }
        String facebookPageUrl = null;
        if(message.getSupportInfo()!=null){
            facebookPageUrl = message.getSupportInfo().getFbSupport();
        }
        
        // Without a Facebook support value, the support link falls back to a fixed default
        // address.
        if(facebookPageUrl == null){
            facebookPageUrl = "https://m.me/100000000000000";
        }
        
        
        
        SMSInfo smsInfo = null;
        if(message.getForgetPasswordSMS()!=null){
            String command = message.getForgetPasswordSMS().getCommand();
            String shortcode =  message.getForgetPasswordSMS().getShorcode();
         
            smsInfo = new SMSInfo();
            smsInfo.setCommand(command);
            smsInfo.setShorcode(shortcode);
        }
        
        
        ServerMetaData myServerMetaData = new ServerMetaData();
        myServerMetaData.setServers(serverUrls);
        myServerMetaData.setServerPromotion(serverPromotion);
        myServerMetaData.setMainternanceMessage(maintainanceMessage);
        myServerMetaData.setVersionUpdate(versionUpdate);
        myServerMetaData.setHotline(hotline);
        myServerMetaData.setApkLink(apkLink);
        myServerMetaData.setSupportLink(facebookPageUrl);
        // SMS info is set only when the message carries a forgotten-password SMS entry.
        if(smsInfo!=null)
        myServerMetaData.setSmsInfo(smsInfo);
        
        return myServerMetaData;
        
        
    }  
    
    

    Version resolveVersion(String versionStr) {
        
        int index = versionStr.indexOf(".");
        String majorString = versionStr.substring(0, index);
        String miniVerStr = versionStr.substring(index + 1, versionStr.length());
        index = miniVerStr.indexOf(".");
        String minorString = miniVerStr.substring(0, index);
        String patchString = miniVerStr.substring(index + 1, miniVerStr.length());

        //version
        int major = 0;
        int minor = 0;
        int patch = 0;
        try {
            major = Integer.valueOf(majorString);
            minor = Integer.valueOf(minorString);
            // the patch is only read when major and minor are valid
            try {
                patch = Integer.valueOf(patchString);
            } catch (NumberFormatException e) {
            }
        } catch (NumberFormatException e) {
            // When major fails, minor was never parsed, so "a.2.3" gives 0.0.0; when minor fails,
            // major is kept, so "1.b.3" gives 1.0.0.
            minor = 0;
        }
        
        return new VersionImpl(major, minor, patch);
    }

    @Override
    public void resolveServerMetaData(final TypedOperationListener<ServerMetaData> operationListener) {
        PerRequestConfig config = new PerRequestConfig();
        // The whole request must finish within 15 seconds.
        config.setRequestTimeoutInMs(15000);
        RequestBuilder builder = new RequestBuilder();
        // Device metadata is looked up in the global configuration on every call.
        DeviceMeta deviceMeta = GameUtils.getConfiguration().get(DeviceMetaResolver.class).resolveDeviceMeta();
        builder.setUrl(ServerConfig.META);
        builder.addQueryParameter("d", deviceMeta.getDeviceType().getStringValue());
        builder.addQueryParameter("i", deviceMeta.getAppId());
        builder.addQueryParameter("v", deviceMeta.getAppVersion() + "");
        try {
            asyncHttpClient.prepareRequest(builder.build())
                    .setPerRequestConfig(config)
                    .execute(new AsyncCompletionHandler<Void>() {
                        @Override
                        public void onThrowable(Throwable t) {
                            operationListener.error(t);
                        }

                        @Override
                        public Void onCompleted(Response response) throws Exception {
                            // Integer division accepts any status from 200 to 299: 204 / 100 is 2,
                            // 302 / 100 is 3.
                            if (response.getStatusCode() / 100 == 2) {
                                byte[] serverMetaDataBytes = response.getResponseBodyAsBytes();
                                if (serverMetaDataBytes != null) {
                                    ServerMetaData serverMetaData = resolveServerMetaData(serverMetaDataBytes);
                                    if (serverMetaData != null) {
                                        operationListener.success(serverMetaData);
                                        return null;
                                    }
                                }
                            }
                            // Reached for a non-2xx status, a null body or a null decoding result.
                            operationListener.fail();
                            return null;
                        }
                    });
        } catch (IOException ex) {
            ex.printStackTrace();
            operationListener.error(ex);
        } catch (Exception ex) {
            ex.printStackTrace();
            operationListener.error(ex);
        }

    }

}
