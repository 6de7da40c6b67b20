package app.data;

import api.model.FriendItem;

public final class SharedListUpdateAdapter extends f3.i_2 {
   public SharedListUpdateAdapter(f3.p_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      // user_id is both set and matched, and with the same value bound twice the key never
      // changes. OR REPLACE drops any other row that a unique clash hits.
      return "UPDATE OR REPLACE `SharedListBean` SET `code` = ?,`ele` = ?,`is_follow` = ?,`lat` = ?,`lon` = ?,`nickname` = ?,`is_share` = ?,`update_time` = ?,`user_id` = ?,`address` = ?,`reName` = ? WHERE `user_id` = ?";
   }

   @Override
   public final void d(j3.f_2 statement, Object o) {
      FriendItem entity = (FriendItem) o;
      if (entity.getCode() == null) {
         statement.R(1);
      } else {
         statement.o(1, entity.getCode());
      }
      statement.M(2, entity.getEle());
      statement.M(3, entity.isFollow());
      statement.P(entity.getLat(), 4);
      statement.P(entity.getLon(), 5);
      if (entity.getNickname() == null) {
         statement.R(6);
      } else {
         statement.o(6, entity.getNickname());
      }
      statement.M(7, entity.isShare());
      statement.M(8, entity.getUpdateTime());
      statement.M(9, entity.getUserId());
      if (entity.getAddress() == null) {
         statement.R(10);
      } else {
         statement.o(10, entity.getAddress());
      }
      if (entity.getReName() == null) {
         statement.R(11);
      } else {
         statement.o(11, entity.getReName());
      }
      // The twelfth placeholder is the WHERE key, bound to the same user_id as position 9; keep
      // the two in step.
      statement.M(12, entity.getUserId());
   }
}
