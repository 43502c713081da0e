/*
 * Checks MeasurementServiceProxy's wire format by backing it with a local Binder whose onTransact
 * records the transaction code and the marshalled request, then writes whatever reply the test has
 * set. Each request is compared byte for byte with a parcel built from the interface token
 * followed by the arguments in the order the service expects.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Parcel;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Plays the service: records each request and writes the reply the test gives.
@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceProxyTest {
    /**
     * Every request must start with this interface token; a different token changes the bytes and
     * fails the comparison.
     */
    static final String SERVICE = "com.google.android.gms.measurement.internal.IMeasurementService";

    interface Reply {
        void write(Parcel reply);
    }

    int code;
    byte[] request;
    /**
     * Must be set before each proxy call because onTransact writes it unconditionally; a missing
     * reply would throw inside the transaction.
     */
    Reply reply;
    final MeasurementServiceProxy proxy = new MeasurementServiceProxy(new Binder() {
        @Override
        protected boolean onTransact(int c, Parcel data, Parcel out, int flags) {
            code = c;
            // The request bytes are captured during the transaction, so they stay valid after the
            // proxy recycles its parcels.
            request = data.marshall();
            reply.write(out);
            return true;
        }
    });
    final AppMetadata app = new AppMetadata("com.example", "1.0");

    // The request a correct caller sends: the descriptor, then the arguments as the test writes them.
    static byte[] expected(Reply arguments) {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(SERVICE);
        arguments.write(parcel);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    @Test
    public void callsWriteArgumentsInOrderAndReadReplies() throws Exception {
        reply = r -> {
            r.writeNoException();
            r.writeString("instance-7");
        };
        // Transaction code 11. The leading int 1 marks the metadata as present, and its own fields
        // follow it.
        assertEquals("instance-7", proxy.getAppInstanceId(app));
        assertEquals(11, code);
        assertArrayEquals(expected(p -> {
            p.writeInt(1);
            app.writeToParcel(p, 0);
        }), request);

        reply = r -> {
            r.writeNoException();
            r.writeTypedList(Collections.singletonList(new UserAttributeParcel("level", "3", "app")));
        };
        // The first argument goes over the wire as a null string, and the boolean true is written
        // as the int 1.
        List attributes = proxy.getUserAttributes("ignored", "app", "lev", true);
        assertEquals("level", ((UserAttributeParcel) attributes.get(0)).name);
        assertEquals(15, code);
        assertArrayEquals(expected(p -> {
            p.writeString(null);
            p.writeString("app");
            p.writeString("lev");
            p.writeInt(1);
        }), request);

        reply = Parcel::writeNoException;
        // A void call only needs writeNoException in the reply; its request is the long followed
        // by three strings, sent under code 10.
        proxy.recordTimestampedEvent(42L, "open", "app", "id");
        assertEquals(10, code);
        assertArrayEquals(expected(p -> {
            p.writeLong(42L);
            p.writeString("open");
            p.writeString("app");
            p.writeString("id");
        }), request);
    }
}
