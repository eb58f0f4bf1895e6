/*
 * Converts values in both directions between millisecond timestamps and Date, and between enum
 * constants of Activity2.Source, Trigger.TriggerType and RuleDefs.Rule and their names.
 */
package com.fendetix.canttalk.models.room;

import com.fendetix.canttalk.models.Activity2;
import com.fendetix.canttalk.models.Trigger;

import java.util.Date;

public class Converters {
    /**
     * Null passes through both ways; for example 1500L becomes a Date 1.5 seconds after the epoch,
     * and toTimestamp turns it back into 1500L.
     */
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    /**
     * valueOf needs the exact constant name, so an unknown or null string throws rather than
     * returning null.
     */
    public static Activity2.Source toSource(String string){return Activity2.Source.valueOf(string);}

    public static String fromSource(Activity2.Source source){return source.name();}

    public static Trigger.TriggerType toTriggerType(String string){return Trigger.TriggerType.valueOf(string);}

    public static String fromTriggerType(Trigger.TriggerType triggerType){return triggerType.name();}

    /**
     * Alias of fromTriggerType, as stringToType is of toTriggerType, so both pairs store the same
     * strings.
     */
    public static String typeToString(Trigger.TriggerType triggerType){return fromTriggerType(triggerType);}

    public static Trigger.TriggerType stringToType(String string){return toTriggerType(string);}

    public static com.fendetix.canttalk.rules.RuleDefs.Rule toRule(String string){return com.fendetix.canttalk.rules.RuleDefs.Rule.valueOf(string);}

    public static String fromRule(com.fendetix.canttalk.rules.RuleDefs.Rule rule){return rule.name();}
}
