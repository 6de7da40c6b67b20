package f3;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Runs a DAO callable as a suspend call: a reads on Room's query dispatcher, b writes on its
 * transaction dispatcher.
 */
public final class e_2 {
    private e_2() {
    }

    public static Object a(RoomDatabase database, CancellationSignal cancellationSignal, Callable callable, Continuation continuation) {
        return CoroutinesRoom.execute(database, false, cancellationSignal, callable, continuation);
    }

    public static Object b(RoomDatabase database, Callable callable, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }
}
