/*
 * Supplies the reusable UPDATE that sets lat, lon, ele and update_time for one user_id.
 * SharedListDaoImpl.updateLocation binds its five placeholders in that order.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SharedListUpdateLocationQuery extends SharedSQLiteStatement {
   public SharedListUpdateLocationQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "UPDATE SharedListBean SET lat = ?, lon = ?, ele = ?, update_time = ? WHERE user_id = ?";
   }
}
