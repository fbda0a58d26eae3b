/*
 * Holds an email user id and address, both filled by static calls when the object is created, and
 * renders them as JSON with a derived isSubscribed flag; toString returns that JSON text. clone is
 * a shallow Object.clone, so a copy shares the same changeNotifier, and it returns null if cloning
 * fails.
 */
package unnamed;

import com.onesignal.b1;
import com.onesignal.c2;
import com.onesignal.o1;

import org.json.JSONObject;

public final class EmailSubscription implements Cloneable {
    public final b1<Object, EmailSubscription> changeNotifier = new b1<>("changed", false);
    public String emailUserId = o1.m();
    public final String emailAddress;

    public EmailSubscription() {
        String p = c2.a().o();
        this.emailAddress = p;
    }

    public final JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        
        // A failure while writing emailUserId returns the object at once, without emailAddress or
        // isSubscribed.
        try {
            if (this.emailUserId != null) {
                obj.put("emailUserId", this.emailUserId);
            }else {
                obj.put("emailUserId", JSONObject.NULL);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return obj;
        }
        
        try {
            if (this.emailAddress != null) {
                obj.put("emailAddress", this.emailAddress);
            }else {
                obj.put("emailAddress", JSONObject.NULL);
            }
            // True only when both fields are non-null; an id with a null address gives false.
            obj.put("isSubscribed", (this.emailUserId != null) && (this.emailAddress != null));
       

        } catch (Throwable t) {
            t.printStackTrace();
        }
        
        return obj;
    }


    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (Throwable t) {
            return null;
        }
    }

    
    @Override
    public final String toString() {
        return toJsonObject().toString();
    }
}
