package app.data;

import api.model.FriendItem;

public final class SharedListInsertionAdapter extends f3.i_2 {
   public SharedListInsertionAdapter(f3.p_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      // With INSERT OR REPLACE, a new row that clashes on a unique key replaces the existing one
      // instead of failing.
      return "INSERT OR REPLACE INTO `SharedListBean` (`code`,`ele`,`is_follow`,`lat`,`lon`,`nickname`,`is_share`,`update_time`,`user_id`,`address`,`reName`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void d(j3.f_2 statement, Object o) {
      // Positions 1 to 11 follow the column list above; null strings bind as NULL, and the numbers
      // are always bound.
      FriendItem entity = (FriendItem) o;
      if (entity.getCode() == null) {
         statement.R(1);
      } else {
         statement.o(1, entity.getCode());
      }
      statement.M(2, entity.getEle());
      statement.M(3, entity.isFollow());
      // For the double binds the position is the second argument.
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
   }
}
