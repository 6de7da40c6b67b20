/*
 * Builds a name-to-group index from a fetched group list, and while doing so stamps each ad config
 * with its group's name and priority. It also records which groups each unit id appears in. For
 * configs with network 4 it replaces the price with a cached one and loads stored stats. The
 * unit-to-group-names map is then assigned by reference to all six ad caches, so they share one
 * map object. A null or empty group list only clears the index.
 */
package app.ads2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import app.config.AdConfig2;
import app.config.AdGroupList;

public final class AdConfigLoader {
   /**
    * Keyed by group name; a later group with the same name replaces an earlier one.
    */
   public final HashMap<String, AdGroupList.Group> adMap = new HashMap<>();

   public AdConfigLoader(@NotNull AdGroupList callback) {
      List<AdGroupList.Group> groups = callback.groups;
      Unit result;
      if (groups != null) {
         if (!groups.isEmpty()) {
            this.adMap.clear();
            // Maps each ad unit id to the names of the groups it belongs to
            HashMap typeMap = new HashMap<>();
            for (AdGroupList.Group group : groups) {
               if (group != null) {
                  String groupName = group.name;
                  List<AdConfig2> configs = group.configs;
                  if (configs != null && !configs.isEmpty()) {
                     for (AdConfig2 config : configs) {
                        List groupKeys = (List) typeMap.get(config.unitId);
                        String unitId = config.unitId;
                        if (groupKeys == null) {
                           groupKeys = new ArrayList<>();
                           typeMap.put(unitId, groupKeys);
                        }

                        // Each group name is recorded once per unit; e.g. unit U listed twice in
                        // group A and once in B gives U -> [A, B].
                        if (!groupKeys.contains(groupName)) {
                           groupKeys.add(groupName);
                        }

                        config.groupName = groupName;
                        config.groupPriority = group.priority;
                        if (config.network == 4) {
                           double cachedPrice = PriceCache.getPrice(unitId);
                           // Cached prices at or below 1e-9 count as absent, so the config keeps
                           // the price it already has.
                           if (cachedPrice > 1e-09) {
                              config.price = cachedPrice;
                           }

                           // A failed stats load is printed and skipped, so one unit can't stop
                           // the remaining configs and groups from loading.
                           try {
                              StatStore.loadFromKv(unitId);
                           } catch (Throwable e) {
                              e.printStackTrace();
                           }
                        }
                     }
                  }

                  // Groups with null or empty configs are still indexed by name.
                  this.adMap.put(groupName, group);
               }
            }

            // The same map instance goes to every cache, so a change made to its contents through
            // one cache is seen by all six.
            AdCaches.rewardedCache.sharedGroupKeys = typeMap;
            AdCaches.interstitialCache.sharedGroupKeys = typeMap;
            AdCaches.nativeCache.sharedGroupKeys = typeMap;
            AdCaches.bannerCache.sharedGroupKeys = typeMap;
            AdCaches.splashCache.sharedGroupKeys = typeMap;
            AdCaches.drawCache.sharedGroupKeys = typeMap;
         } else {
            // An empty list clears the name index but leaves each cache's shared map as it was.
            this.adMap.clear();
         }

         result = Unit.INSTANCE;
      } else {
         result = null;
      }

      // Reached only for a null group list, which also leaves the index empty.
      if (result == null) {
         this.adMap.clear();
      }

   }
}
