/*
 * Defines the message classes, enums, codecs and channel clients that Android code uses to
 * exchange calls with Dart over Flutter's binary messenger. Each message class flattens itself to
 * an ordered list with toList and rebuilds from that list with fromList. Each codec writes a
 * one-byte tag of 128 or more before such a list, so the standard codec can carry these classes
 * alongside its built-in types. FlutterMain and PushNavigate send calls to Dart on named channels,
 * each with its own codec, and hand the answer to a Reply callback, while the Native interfaces
 * declare what the Android side answers. wrapError turns any throwable into a three-item error
 * list.
 */
package com.ixlenix.workoutlazy.pigeon;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * Generated class from Pigeon that represents Java messages that shall be called from Flutter.
 *
 */
@SuppressWarnings("all")
public class PigeonMain {

  /**
   * Error that carries a code and details in addition to the message, so wrapError can copy all
   * three into the error list as they are instead of describing the exception.
   */
  public static class FlutterError extends RuntimeException {
    
    /** The error code. */
    public final String code;

    /** The error details. */
    public final Object details;

    /**
     * The message goes to RuntimeException, so getMessage() returns it later. The code is not
     * null-checked here even though it is marked non-null.
     */
    public FlutterError(@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }
  }

  /**
   * Always builds a three-element list in the order code, message, details. For any throwable
   * other than FlutterError, the three slots hold toString(), the simple class name, and a
   * cause-plus-stack-trace string. Example: new IllegalStateException("bad") gives
   * ["java.lang.IllegalStateException: bad", "IllegalStateException", "Cause: null, Stacktrace:
   * ..."].
   */
  @NonNull
  public static ArrayList<Object> wrapError(@NonNull Throwable exception) {
    ArrayList<Object> errorList = new ArrayList<>(3);
    if (exception instanceof FlutterError) {
      FlutterError error = (FlutterError) exception;
      errorList.add(error.code);
      errorList.add(error.getMessage());
      errorList.add(error.details);
    } else {
      errorList.add(exception.toString());
      errorList.add(exception.getClass().getSimpleName());
      // A null cause prints as the text "null". Log.getStackTraceString returns the whole trace,
      // so this element can be long.
      errorList.add(
              "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
    return errorList;
  }

  /**
   * Generated class from Pigeon that represents data sent in messages.
   */
  public static final class NavParam {
    /**
     * All four fields of NavParam may be null, unlike the other message classes here. Its setters
     * therefore do no checks, and toList and fromList keep nulls in their positions.
     */
    private @Nullable PushType from;

    public @Nullable PushType getFrom() {
      return from;
    }

    public void setFrom(@Nullable PushType setterArg) {
      this.from = setterArg;
    }

    private @Nullable PageType to;

    public @Nullable PageType getTo() {
      return to;
    }

    public void setTo(@Nullable PageType setterArg) {
      this.to = setterArg;
    }

    private @Nullable Long pushId;

    public @Nullable Long getPushId() {
      return pushId;
    }

    public void setPushId(@Nullable Long setterArg) {
      this.pushId = setterArg;
    }

    private @Nullable Map<String, String> params;

    public @Nullable Map<String, String> getParams() {
      return params;
    }

    public void setParams(@Nullable Map<String, String> setterArg) {
      this.params = setterArg;
    }

    public static final class Builder {

      private @Nullable PushType from;
      public @NonNull Builder setFrom(@Nullable PushType setterArg) {
        this.from = setterArg;
        return this;
      }

      private @Nullable PageType to;
      public @NonNull Builder setTo(@Nullable PageType setterArg) {
        this.to = setterArg;
        return this;
      }

      private @Nullable Long pushId;
      public @NonNull Builder setPushId(@Nullable Long setterArg) {
        this.pushId = setterArg;
        return this;
      }

      private @Nullable Map<String, String> params;
      public @NonNull Builder setParams(@Nullable Map<String, String> setterArg) {
        this.params = setterArg;
        return this;
      }

      public @NonNull NavParam build() {
        NavParam pigeonReturn = new NavParam();
        pigeonReturn.setFrom(from);
        pigeonReturn.setTo(to);
        pigeonReturn.setPushId(pushId);
        pigeonReturn.setParams(params);
        return pigeonReturn;
      }
    }

    /**
     * The list order is from, to, pushId, params, and fromList reads the same positions, so any
     * reordering must change both. Enums go out as their index int rather than the constant, so
     * the standard codec can write them.
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(4);
      // Example: from = STEP puts 8 at position 0, and a null from puts null there.
      toListResult.add(from == null ? null : from.index);
      toListResult.add(to == null ? null : to.index);
      toListResult.add(pushId);
      toListResult.add(params);
      return toListResult;
    }

    public static @NonNull NavParam fromList(@NonNull ArrayList<Object> list) {
      NavParam pigeonResult = new NavParam();
      Object from = list.get(0);
      // Turns the index back into a constant by array position. This works only because each
      // constant's index equals its declaration position: 8 gives values()[8], which is STEP. An
      // index outside the array throws ArrayIndexOutOfBoundsException.
      pigeonResult.setFrom(from == null ? null : PushType.values()[(int)from]);
      Object to = list.get(1);
      pigeonResult.setTo(to == null ? null : PageType.values()[(int)to]);
      Object pushId = list.get(2);
      // The standard codec decodes small numbers as Integer and larger ones as Long. In the inner
      // ternary both branches unbox to long, and the result boxes to Long, so an Integer 42 is
      // stored as Long 42.
      pigeonResult.setPushId((pushId == null) ? null : ((pushId instanceof Integer) ? (Integer)pushId : (Long)pushId));
      // This is an unchecked cast, so the map's keys and values are not checked to be strings at
      // this point.
      pigeonResult.setParams((Map<String, String>)list.get(3));
      return pigeonResult;
    }
  }

  /**
   * Generated class from Pigeon that represents data sent in messages.
   */
  public static final class QaData {
    /**
     * For required fields, the setter rejects null with IllegalStateException naming the field, so
     * a QaData built through setters never holds a null title or id.
     */
    private @NonNull String title;

    public @NonNull String getTitle() {
      return title;
    }

    public void setTitle(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"title\" is null.");
      }
      this.title = setterArg;
    }

    private @NonNull String id;

    public @NonNull String getId() {
      return id;
    }

    public void setId(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"id\" is null.");
      }
      this.id = setterArg;
    }

    /**
     * The Builder fields are nullable, so the fields can be set in any order. The null check
     * happens only when build() calls the checking setters: calling build() without setId throws
     * IllegalStateException for "id".
     */
    public static final class Builder {

      private @Nullable String title;
      public @NonNull Builder setTitle(@NonNull String setterArg) {
        this.title = setterArg;
        return this;
      }

      private @Nullable String id;
      public @NonNull Builder setId(@NonNull String setterArg) {
        this.id = setterArg;
        return this;
      }

      public @NonNull QaData build() {
        QaData pigeonReturn = new QaData();
        pigeonReturn.setTitle(title);
        pigeonReturn.setId(id);
        return pigeonReturn;
      }
    }

    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(2);
      toListResult.add(title);
      toListResult.add(id);
      return toListResult;
    }

    /**
     * The casts throw ClassCastException for non-strings, and a null at position 0 or 1 reaches
     * the setter and throws IllegalStateException.
     */
    public static @NonNull QaData fromList(@NonNull ArrayList<Object> list) {
      QaData pigeonResult = new QaData();
      Object title = list.get(0);
      pigeonResult.setTitle((String)title);
      Object id = list.get(1);
      pigeonResult.setId((String)id);
      return pigeonResult;
    }
  }

  /**
   * Generated class from Pigeon that represents data sent in messages.
   */
  public static final class FitResidentData {
    /**
     * All four fields of FitResidentData are required. A null from a setter, the builder or
     * fromList throws IllegalStateException.
     */
    private @NonNull Double workout;

    public @NonNull Double getWorkout() {
      return workout;
    }

    public void setWorkout(@NonNull Double setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"workout\" is null.");
      }
      this.workout = setterArg;
    }

    private @NonNull Boolean workoutDot;

    public @NonNull Boolean getWorkoutDot() {
      return workoutDot;
    }

    public void setWorkoutDot(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"workoutDot\" is null.");
      }
      this.workoutDot = setterArg;
    }

    private @NonNull Long steps;

    public @NonNull Long getSteps() {
      return steps;
    }

    public void setSteps(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"steps\" is null.");
      }
      this.steps = setterArg;
    }

    private @NonNull Long cups;

    public @NonNull Long getCups() {
      return cups;
    }

    public void setCups(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"cups\" is null.");
      }
      this.cups = setterArg;
    }

    public static final class Builder {

      private @Nullable Double workout;
      public @NonNull Builder setWorkout(@NonNull Double setterArg) {
        this.workout = setterArg;
        return this;
      }

      private @Nullable Boolean workoutDot;
      public @NonNull Builder setWorkoutDot(@NonNull Boolean setterArg) {
        this.workoutDot = setterArg;
        return this;
      }

      private @Nullable Long steps;
      public @NonNull Builder setSteps(@NonNull Long setterArg) {
        this.steps = setterArg;
        return this;
      }

      private @Nullable Long cups;
      public @NonNull Builder setCups(@NonNull Long setterArg) {
        this.cups = setterArg;
        return this;
      }

      /**
       * The setters are called in field order, so when several fields are missing, the exception
       * names the first one, workout.
       */
      public @NonNull FitResidentData build() {
        FitResidentData pigeonReturn = new FitResidentData();
        pigeonReturn.setWorkout(workout);
        pigeonReturn.setWorkoutDot(workoutDot);
        pigeonReturn.setSteps(steps);
        pigeonReturn.setCups(cups);
        return pigeonReturn;
      }
    }

    /**
     * The position order is workout, workoutDot, steps, cups, which matches the indexes read in
     * fromList.
     */
    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(4);
      toListResult.add(workout);
      toListResult.add(workoutDot);
      toListResult.add(steps);
      toListResult.add(cups);
      return toListResult;
    }

    public static @NonNull FitResidentData fromList(@NonNull ArrayList<Object> list) {
      FitResidentData pigeonResult = new FitResidentData();
      Object workout = list.get(0);
      // Dart doubles decode as Double under the standard codec, so only the two counts need the
      // Integer-or-Long handling.
      pigeonResult.setWorkout((Double)workout);
      Object workoutDot = list.get(1);
      pigeonResult.setWorkoutDot((Boolean)workoutDot);
      Object steps = list.get(2);
      // A null count is passed to setSteps, which throws, so a missing value fails instead of
      // becoming 0.
      pigeonResult.setSteps((steps == null) ? null : ((steps instanceof Integer) ? (Integer)steps : (Long)steps));
      Object cups = list.get(3);
      pigeonResult.setCups((cups == null) ? null : ((cups instanceof Integer) ? (Integer)cups : (Long)cups));
      return pigeonResult;
    }
  }

  /**
   * Generated class from Pigeon that represents data sent in messages.
   */
  public static final class StepData {
    /**
     * kcal and steps are whole numbers held as Long, and distance is a Double. All three are
     * required, as in the other data classes.
     */
    private @NonNull Long kcal;

    public @NonNull Long getKcal() {
      return kcal;
    }

    public void setKcal(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"kcal\" is null.");
      }
      this.kcal = setterArg;
    }

    private @NonNull Long steps;

    public @NonNull Long getSteps() {
      return steps;
    }

    public void setSteps(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"steps\" is null.");
      }
      this.steps = setterArg;
    }

    private @NonNull Double distance;

    public @NonNull Double getDistance() {
      return distance;
    }

    public void setDistance(@NonNull Double setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"distance\" is null.");
      }
      this.distance = setterArg;
    }

    public static final class Builder {

      private @Nullable Long kcal;
      public @NonNull Builder setKcal(@NonNull Long setterArg) {
        this.kcal = setterArg;
        return this;
      }

      private @Nullable Long steps;
      public @NonNull Builder setSteps(@NonNull Long setterArg) {
        this.steps = setterArg;
        return this;
      }

      private @Nullable Double distance;
      public @NonNull Builder setDistance(@NonNull Double setterArg) {
        this.distance = setterArg;
        return this;
      }

      public @NonNull StepData build() {
        StepData pigeonReturn = new StepData();
        pigeonReturn.setKcal(kcal);
        pigeonReturn.setSteps(steps);
        pigeonReturn.setDistance(distance);
        return pigeonReturn;
      }
    }

    public @NonNull ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<>(3);
      toListResult.add(kcal);
      toListResult.add(steps);
      toListResult.add(distance);
      return toListResult;
    }

    public static @NonNull StepData fromList(@NonNull ArrayList<Object> list) {
      StepData pigeonResult = new StepData();
      Object kcal = list.get(0);
      // Same widening as in NavParam: an Integer 120 becomes Long 120, and null reaches setKcal
      // and throws IllegalStateException.
      pigeonResult.setKcal((kcal == null) ? null : ((kcal instanceof Integer) ? (Integer)kcal : (Long)kcal));
      Object steps = list.get(1);
      pigeonResult.setSteps((steps == null) ? null : ((steps instanceof Integer) ? (Integer)steps : (Long)steps));
      Object distance = list.get(2);
      pigeonResult.setDistance((Double)distance);
      return pigeonResult;
    }
  }

  /**
   * The index runs 0 to 18 in declaration order, and NavParam.fromList depends on that match.
   * Inserting a constant anywhere but the end would shift every later index and change the numbers
   * sent.
   */
  public enum PushType {
    SPORT_KNOWLEDGE1(0),
    SPORT_TIP(1),
    SPORT_KNOWLEDGE2(2),
    DIET_GENERATE(3),
    DIET_TIPS(4),
    WAKEUP_WATER(5),
    WATER_TIP(6),
    WATER_KNOWLEDGE(7),
    STEP(8),
    INTERACTIVE(9),
    RESIDENT(10),
    RESIDENT_WATER(11),
    INSIGHT(12),
    MEDIA_QUIZ(13),
    MEDIA_WATER(14),
    MEDIA_INSIGHT(15),
    MEDIA_SPORT(16),
    MEDIA_STEP(17),
    MEDIA_KNOWLEDGE(18);

    public final int index;

    PushType(int index) {
      this.index = index;
    }
  }

  /**
   * The index runs 0 to 5 in declaration order and is decoded by position in NavParam.fromList, so
   * the same insertion rule applies.
   */
  public enum PageType {
    HOME(0),
    DIET(1),
    WATER(2),
    STEP(3),
    INSIGHT(4),
    ALL_PLAN(5);

    public final int index;

    PageType(int index) {
      this.index = index;
    }
  }

  /**
   * The index runs 0 to 7. The ad callbacks in NativeCoreEvent take this type as a parameter.
   */
  public enum CoreEventAdType {
    INTERSTITIAL_AD(0),
    NATIVE_AD(1),
    REWARDED_AD(2),
    OPEN_AD(3),
    BANNER_AD(4),
    MIDRECTANGLE_AD(5),
    COMPOUND_AD(6),
    INTERS_REWARDED_AD(7);

    public final int index;

    CoreEventAdType(int index) {
      this.index = index;
    }
  }

  /**
   * Each index is one less than the number in the constant's name: TYPE1 is 0 and TYPE13 is 12.
   */
  public enum AdLayoutType {
    TYPE1(0),
    TYPE2(1),
    TYPE3(2),
    TYPE4(3),
    TYPE5(4),
    TYPE6(5),
    TYPE7(6),
    TYPE8(7),
    TYPE9(8),
    TYPE10(9),
    TYPE11(10),
    TYPE12(11),
    TYPE13(12);

    public final int index;

    AdLayoutType(int index) {
      this.index = index;
    }
  }

  /**
   * Extends the standard codec with tags 128 to 131 for the four data classes. These values exceed
   * Java's signed byte range, so each case compares against a (byte) cast: 128 becomes -128.
   */
  public static class NativeMainCodec extends StandardMessageCodec {
    public static final NativeMainCodec INSTANCE = new NativeMainCodec();

    private NativeMainCodec() {}
    @Override
    public Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      // After the tag byte, readValue decodes the nested list with built-in types, and fromList
      // then rebuilds the object. Any other tag goes to the standard codec.
      switch (type) {
        case (byte)128:         
          return FitResidentData.fromList((ArrayList<Object>) readValue(buffer));
        
        case (byte)129:         
          return NavParam.fromList((ArrayList<Object>) readValue(buffer));
        
        case (byte)130:         
          return QaData.fromList((ArrayList<Object>) readValue(buffer));
        
        case (byte)131:         
          return StepData.fromList((ArrayList<Object>) readValue(buffer));
        
        default:        
          return super.readValueOfType(type, buffer);
        
      }
    }
    /**
     * The checks run in order, so each value matches at most one branch. The tag is written first,
     * then the list goes back through this same writeValue. stream.write keeps only the low eight
     * bits, so 128 reads back as (byte)128.
     */
    @Override
    public void writeValue(@NonNull ByteArrayOutputStream stream, Object value)     {
      if (value instanceof FitResidentData) {
        stream.write(128);
        writeValue(stream, ((FitResidentData) value).toList());
      } else 
      if (value instanceof NavParam) {
        stream.write(129);
        writeValue(stream, ((NavParam) value).toList());
      } else 
      if (value instanceof QaData) {
        stream.write(130);
        writeValue(stream, ((QaData) value).toList());
      } else 
      if (value instanceof StepData) {
        stream.write(131);
        writeValue(stream, ((StepData) value).toList());
      } else 
{
        super.writeValue(stream, value);
      }
    }
  }

  /**
   * Generated interface from Pigeon that represents a handler of messages from Flutter.
   */
  public interface NativeMain {

    /**
     * The return type is a boxed Boolean marked non-null, so an implementation is expected to
     * return a value rather than null.
     */
    @NonNull Boolean isForeground();

    void jumpPayStore();

    void languageChange(@NonNull String lang);

    void showActivePermissionGuide();

    void showNotifyPermissionGuide();

    void showFloatWindowPermissionGuide();

    void refreshWaterNotification();

    /**
     * The argument is nullable, so an implementation receives three possible states: true, false
     * or null.
     */
    void notifyThemeColor(@Nullable Boolean enable);

    void bindStatisticsUserId(@NonNull String userId);

    void onSwitchLang();

    void blacklist(@NonNull List<String> activityList);

    void mainRunComplete();

    /**
     * Only the event name is required. jsonData may be null, and onFirebaseEvent and onEvent
     * follow the same pattern.
     */
    void onCustomEvent(@NonNull String e, @Nullable String jsonData);

    @NonNull List<String> getFilterForegroundActivity();

    void onFirebaseEvent(@NonNull String e, @Nullable String jsonData);

    /**
     * isAllReport is a non-null Boolean, unlike the nullable flag in notifyThemeColor.
     */
    void onEvent(@NonNull String e, @Nullable String jsonData, @NonNull Boolean isAllReport);

    @NonNull Map<String, String> configsParameter();

    /** appsflyer */
    void reportAppsFlyerFcmToken(@NonNull String fcmToken);

    /**
     * params may be null, and its values are untyped Objects, unlike the String maps used
     * elsewhere in this file.
     */
    void reportAFEvent(@NonNull String event, @Nullable Map<String, Object> params);

    /**
     * Keys and values are both Long. Small numbers coming through the standard codec may arrive as
     * Integer, so implementations on the receiving side may need to widen them.
     */
    @NonNull Map<Long, Long> getAllAdLayoutId();

    @NonNull Long getAdLayoutId(@NonNull AdLayoutType onlineType);
  }
  /**
   * Uses the same tagging scheme as NativeMainCodec but numbers its classes differently: 129 is
   * QaData here but NavParam there. A tag is meaningful only to the codec that wrote it, and
   * NavParam has no tag in this codec.
   */
  public static class FlutterMainCodec extends StandardMessageCodec {
    public static final FlutterMainCodec INSTANCE = new FlutterMainCodec();

    private FlutterMainCodec() {}
    @Override
    public Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte)128:         
          return FitResidentData.fromList((ArrayList<Object>) readValue(buffer));
        
        case (byte)129:         
          return QaData.fromList((ArrayList<Object>) readValue(buffer));
        
        case (byte)130:         
          return StepData.fromList((ArrayList<Object>) readValue(buffer));
        
        default:        
          return super.readValueOfType(type, buffer);
        
      }
    }
    @Override
    public void writeValue(@NonNull ByteArrayOutputStream stream, Object value)     {
      if (value instanceof FitResidentData) {
        stream.write(128);
        writeValue(stream, ((FitResidentData) value).toList());
      } else 
      if (value instanceof QaData) {
        stream.write(129);
        writeValue(stream, ((QaData) value).toList());
      } else 
      if (value instanceof StepData) {
        stream.write(130);
        writeValue(stream, ((StepData) value).toList());
      } else 
{
        super.writeValue(stream, value);
      }
    }
  }

  /**
   * Sends calls to Dart. Each method builds a new BasicMessageChannel on the shared messenger,
   * named "dev.flutter.pigeon.FlutterMain." plus the method name and using FlutterMainCodec. The
   * Dart side must listen on the same name with a matching codec.
   */
  public static class FlutterMain {
    
    
    /**
     * The messenger is shared by every call and is the only state an instance holds.
     */
    private final @NonNull BinaryMessenger binaryMessenger;
    public FlutterMain(@NonNull BinaryMessenger argBinaryMessenger){
      this.binaryMessenger = argBinaryMessenger;
    }
    /**
     * Callback that receives the decoded answer. For calls with no result, it is invoked with null
     * once the reply arrives.
     */
    public interface Reply<T> {
      void reply(T reply);
    }
    /**
     * Returns the singleton codec, so every channel this class creates encodes in the same way.
     */
    public static @NonNull MessageCodec<Object> getCodec() {
      return FlutterMainCodec.INSTANCE;
    }

    public void fbDeepLink(@Nullable String linkArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.fbDeepLink", getCodec());
      // Arguments travel as a mutable list in declared order, and a null linkArg is sent as a null
      // element. The reply content is ignored, and the callback gets null.
      channel.send(
          new ArrayList<>(Collections.singletonList(linkArg)),
          channelReply -> callback.reply(null));
    }
    public void getCurDrinkCount(@NonNull Reply<Long> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.getCurDrinkCount", getCodec());
      // Calls without arguments send null as the message, not an empty list.
      channel.send(
          null,
          channelReply -> callback.reply((channelReply == null) ? null : Long.valueOf(((Number)channelReply).longValue())));
    }
    public void getFirstInstallTime(@NonNull Reply<Long> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.getFirstInstallTime", getCodec());
      channel.send(
          null,
          channelReply -> callback.reply((channelReply == null) ? null : Long.valueOf(((Number)channelReply).longValue())));
    }
    public void getQa(@NonNull Reply<QaData> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.getQa", getCodec());
      channel.send(
          null,
          channelReply -> callback.reply((QaData)channelReply));
    }
    public void getRandomPushImgPath(@NonNull Long pushIdArg, @NonNull Reply<String> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.getRandomPushImgPath", getCodec());
      // pushIdArg is sent as a Long, while onPushShow sends its push id as a String.
      channel.send(
          new ArrayList<>(Collections.singletonList(pushIdArg)),
          channelReply -> callback.reply((String)channelReply));
    }
    public void getRandomPushInsight(@NonNull Reply<Map<String, String>> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.getRandomPushInsight", getCodec());
      // This is an unchecked cast, so the map entries are not checked to be strings here.
      channel.send(
          null,
          channelReply -> callback.reply((Map<String, String>)channelReply));
    }
    public void getStepData(@NonNull Reply<StepData> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.getStepData", getCodec());
      channel.send(
          null,
          channelReply -> callback.reply((StepData)channelReply));
    }
    public void onActivityCreated(@NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.onActivityCreated", getCodec());
      channel.send(
          null,
          channelReply -> callback.reply(null));
    }
    public void onActivityResume(@NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.onActivityResume", getCodec());
      channel.send(
          null,
          channelReply -> callback.reply(null));
    }
    /**
     * The single Boolean is wrapped in a one-element list, like the other one-argument calls.
     */
    public void onConsentStatus(@NonNull Boolean granted_personalizationArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.onConsentStatus", getCodec());
      channel.send(
          new ArrayList<>(Collections.singletonList(granted_personalizationArg)),
          channelReply -> callback.reply(null));
    }
    public void onEnterForeground(@NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.onEnterForeground", getCodec());
      channel.send(
          null,
          channelReply -> callback.reply(null));
    }
    public void onExitForeground(@NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.onExitForeground", getCodec());
      channel.send(
          null,
          channelReply -> callback.reply(null));
    }
    public void onLanguageChange(@NonNull String langArg, @NonNull String currLangArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.onLanguageChange", getCodec());
      // Dart reads both values by position, so lang must come first and currLang second.
      channel.send(
          new ArrayList<>(Arrays.asList(langArg, currLangArg)),
          channelReply -> callback.reply(null));
    }
    public void onPushShow(@NonNull String pushIdArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.onPushShow", getCodec());
      channel.send(
          new ArrayList<>(Collections.singletonList(pushIdArg)),
          channelReply -> callback.reply(null));
    }
    public void onUnlockScreen(@NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.onUnlockScreen", getCodec());
      channel.send(
          null,
          channelReply -> callback.reply(null));
    }
    public void queryResidentData(@NonNull Reply<FitResidentData> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.queryResidentData", getCodec());
      // The reply decodes into FitResidentData through tag 128. If a required field is missing,
      // fromList throws while the reply is being decoded.
      channel.send(
          null,
          channelReply -> callback.reply((FitResidentData)channelReply));
    }
    public void resumeFromLauncher(@NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.resumeFromLauncher", getCodec());
      channel.send(
          null,
          channelReply -> callback.reply(null));
    }
    public void startRunApp(@NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.FlutterMain.startRunApp", getCodec());
      channel.send(
          null,
          channelReply -> callback.reply(null));
    }
  }
  /**
   * Handles only NavParam, tagged 128. The other two codecs use 128 for FitResidentData, so the
   * two encodings cannot be mixed.
   */
  public static class PushNavigateCodec extends StandardMessageCodec {
    public static final PushNavigateCodec INSTANCE = new PushNavigateCodec();

    private PushNavigateCodec() {}
    @Override
    public Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte)128:         
          return NavParam.fromList((ArrayList<Object>) readValue(buffer));
        
        default:        
          return super.readValueOfType(type, buffer);
        
      }
    }
    @Override
    public void writeValue(@NonNull ByteArrayOutputStream stream, Object value)     {
      if (value instanceof NavParam) {
        stream.write(128);
        writeValue(stream, ((NavParam) value).toList());
      } else 
{
        super.writeValue(stream, value);
      }
    }
  }

  /**
   * Sends navigation requests to Dart on the channel "dev.flutter.pigeon.PushNavigate.navigate",
   * using its own messenger and codec.
   */
  public static class PushNavigate {
    
    
    private final @NonNull BinaryMessenger binaryMessenger;
    public PushNavigate(@NonNull BinaryMessenger argBinaryMessenger){
      this.binaryMessenger = argBinaryMessenger;
    }
    public interface Reply<T> {
      void reply(T reply);
    }
    public static @NonNull MessageCodec<Object> getCodec() {
      return PushNavigateCodec.INSTANCE;
    }

    public void navigate(@NonNull NavParam navArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.PushNavigate.navigate", getCodec());
      // navArg is written with tag 128 followed by its toList output, so its enums travel as index
      // ints and its map as a plain map. The reply is ignored.
      channel.send(
          new ArrayList<>(Collections.singletonList(navArg)),
          channelReply -> callback.reply(null));
    }
  }
  /**
   * Generated interface from Pigeon that represents a handler of messages from Flutter.
   */
  public interface NativeCoreEvent {

    /** 广告打点 */
    void onAdShow(@NonNull CoreEventAdType adType, @NonNull String placement);

    /**
     * Takes the same pair as onAdShow and onAdClick: a required ad type constant and a placement
     * string.
     */
    void onAdShouldShow(@NonNull CoreEventAdType adType, @NonNull String placement);

    void onAdClick(@NonNull CoreEventAdType adType, @NonNull String placement);

    void onCoreFunction(@NonNull String coreEvent);

    /**
     * Receives the push id as a String, matching the argument type of FlutterMain.onPushShow.
     */
    void onPushShow(@NonNull String pushId);

    void onPushClick(@NonNull String pushId);
  }
  /**
   * Generated interface from Pigeon that represents a handler of messages from Flutter.
   */
  public interface NativePermission {

    /**
     * The return type is a boxed Boolean marked non-null, so an implementation is expected to
     * return a value rather than null.
     */
    @NonNull Boolean checkNotificationPermission();

    void checkAndProcessNotice();

  }
  /**
   * Generated interface from Pigeon that represents a handler of messages from Flutter.
   */
  public interface NativeNavigate {

    /**
     * Takes no arguments and returns nothing.
     */
    void toPermissionManager();

  }
  /**
   * Generated interface from Pigeon that represents a handler of messages from Flutter.
   */
  public interface Notification {

  }
}
