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
    * Returns a raw ArrayList.
    */
   ArrayList findBeans(long id);
}
