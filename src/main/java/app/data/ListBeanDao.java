package app.data;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import api.model.UserAreaRecord;

public interface ListBeanDao {
   /**
    * Varargs, so a call with zero records is legal.
    */
   void insert(@NotNull UserAreaRecord... records);

   void delete(@NotNull UserAreaRecord record);

   /**
    * The records of one user (by user_id) that have no out_time yet, i.e. the areas the user is in.
    */
   ArrayList<UserAreaRecord> findBeans(long id);
}
