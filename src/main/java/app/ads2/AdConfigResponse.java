/*
 * Gson model of a config response whose only exposed value is the nested ConfigResponse; its other
 * serialized fields are read into private fields that have no getter.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

public final class AdConfigResponse {
   @SerializedName("code")
   private int statusCode;
   @SerializedName("cs66")
   private boolean enabled;
   @SerializedName("vhvp")
   private String versionTag;
   @SerializedName("nnur")
   private String networkName;
   @SerializedName("szta")
   private ConfigResponse configData;

   public final ConfigResponse getConfigData() {
      return this.configData;
   }
}
