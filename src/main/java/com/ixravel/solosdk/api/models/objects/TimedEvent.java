/*
 * Turns one JSON object with top-level type and id, an attributes object and a
 * relationships.items.data array into a TimedEvent. The result holds plain attribute values, a
 * day-keyed map of from/to time pairs and the list of related item ids. Only the static parse
 * method fills these from JSON; the public no-arg constructor leaves every field at its empty
 * default. Each Event is a from/to string pair stored under the day number it was read with.
 */
package com.ixravel.solosdk.api.models.objects;

import android.annotation.SuppressLint;

import org.apache.commons.lang3.StringUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimedEvent {

    private String type = "";
    private String id = "";
    private String createdAt = "";
    private String updatedAt = "";
    private String label = "";
    private int isActive = 0;
    private int value = 0;
    private String fromDate = "";
    private String toDate = "";
    private String typeDescription = "";
    /**
     * Suppresses the Android lint hint to use SparseArray for Integer keys, keeping a plain Map so
     * getEventMap can return it as a Map.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Event> eventMap = new HashMap<>();
    /**
     * Not set by the private constructor; parse fills it afterward through setItemIds.
     */
    private List<String> itemIds = new ArrayList<>();

    public TimedEvent() {
    }

    /**
     * Stores the passed map by reference, so the map built in parse becomes this object's
     * eventMap.
     */
    private TimedEvent(String type, String id, String createdAt, String updatedAt, String label, int isActive, int value, String fromDate, String toDate, Map<Integer, Event> eventMap, String typeDescription) {
        this.type = type;
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.label = label;
        this.isActive = isActive;
        this.value = value;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.typeDescription = typeDescription;
        this.eventMap = eventMap;
    }

    /**
     * Reads fields with optString and optInt, which give an empty string or 0 for missing keys, so
     * absent attributes keep those defaults. A null jsonObject throws NullPointerException on the
     * first read; it is caught, and the result is a TimedEvent with every field empty or 0.
     */
    public static TimedEvent parse(JSONObject jsonObject) {

        String type = "";
        String id = "";
        String createdAt = "";
        String updatedAt = "";
        String label = "";
        int isActive = 0;
        int value = 0;
        String fromDate = "";
        String toDate = "";
        Map<Integer, Event> eventMap = new HashMap<>();
        List<String> itemIds = new ArrayList<>();
        String typeDescription = "";

        try {
            type = jsonObject.optString("type");
            id = jsonObject.optString("id");
            JSONObject attributes = jsonObject.optJSONObject("attributes");
            if (attributes != null) {
                createdAt = attributes.optString("created-at");
                updatedAt = attributes.optString("updated-at");
                typeDescription = attributes.optString("type-description");
                label = attributes.optString("label");
                isActive = attributes.optInt("is-active");
                value = attributes.optInt("value");
                fromDate = attributes.optString("from-date");
                toDate = attributes.optString("to-date");

                // A missing "event-times" array throws here and skips the relationships below
                JSONArray eventTimes = attributes.optJSONArray("event-times");
                for (int i = 0; i < eventTimes.length(); i++) {
                    JSONObject eventTime = eventTimes.optJSONObject(i);
                    if (eventTime != null) {
                        // A missing day reads as 0, and a later entry with the same day replaces
                        // the earlier one in the map.
                        int day = eventTime.optInt("day");
                        String from = eventTime.optString("from-time");
                        String to = eventTime.optString("to-time");

                        // An entry is kept only when both times are non-blank. StringUtils.isBlank
                        // treats null, empty and whitespace-only as blank, so {day:2,
                        // from-time:"09:00", to-time:""} is dropped, while {day:2,
                        // from-time:"09:00", to-time:"17:00"} maps 2 to that pair.
                        CharSequence[] strings = {from, to};
                        boolean isEmpty = Array.getLength(strings) == 0;
                        boolean isBlank = false;

                        if (!isEmpty) {
                            for (CharSequence w : strings) {
                                if (StringUtils.isBlank(w)) {
                                    isBlank = true;
                                    break;
                                }
                            }
                        }

                        boolean invalidEventTime = true;

                        if (!isBlank) {
                            invalidEventTime = false;
                        }

                        if (!invalidEventTime) {
                            eventMap.put(day, new Event(from, to));
                        }
                    }
                }
            }
            // Collects the id of each object in relationships.items.data in array order; entries
            // that are not objects are skipped, and an object without an id adds an empty string.
            JSONObject relationships = jsonObject.optJSONObject("relationships");
            if (relationships != null) {
                JSONObject items = relationships.optJSONObject("items");
                if (items != null) {
                    JSONArray data = items.optJSONArray("data");
                    if (data != null) {
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject item = data.optJSONObject(i);
                            if (item != null) {
                                itemIds.add(item.optString("id"));
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            // Values read before the failure are kept, so a record missing event-times still
            // carries its attributes but has an empty map and no item ids.
            e.printStackTrace();
        }
        TimedEvent timedEvent = new TimedEvent(type, id, createdAt, updatedAt, label, isActive, value, fromDate, toDate, eventMap, typeDescription);
        // Item ids go in through the setter because the constructor takes no list.
        timedEvent.setItemIds(itemIds);
        return timedEvent;
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller show in this object.
     */
    public Map<Integer, Event> getEventMap() {
        return eventMap;
    }

    public String getFromDate() {
        return fromDate;
    }

    /**
     * Keeps the given list reference rather than copying it.
     */
    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getLabel() {
        return label;
    }

    public String getToDate() {
        return toDate;
    }

    public String getType() {
        return type;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getValue() {
        return value;
    }

    /**
     * Holds one day's time window as the raw from and to strings from the JSON, unparsed; the
     * fields are public, so they can also be changed directly.
     */
    public static class Event {
        public String from;
        public String to;

        public Event(String from, String to) {
            this.from = from;
            this.to = to;
        }

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }
    }
}
