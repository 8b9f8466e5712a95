/*
 * Records the timeline and payload of one network task. Callers report each stage through the on*
 * callbacks in order: execute, request, response, parse start and finish, then transform start and
 * finish. Each callback stores a value or a System.currentTimeMillis stamp, and the getters return
 * those values and the differences between pairs of stamps. onTaskExecute clears everything, so
 * one recorder can be reused across executions of the same task. Getters return sentinels (-1,
 * empty string, null, 0) for stages not reached since the last reset.
 */
package com.mivaro.mobile.ebuy.snsdk.net.record;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.Map;

/**
 * 当前网络任务的记录器
 */
public class SuningTaskRecorder<T> implements TaskRecorder<T> {
  
  /**
   * Kept for the recorder's lifetime; reset never clears it.
   */
  private final SuningNetTask task; 
  private String taskPageName;
  private Request<T> request;
  private NetworkResponse response;
  /**
   * All six stamps are epoch milliseconds and stay 0 until their stage is reported after the last
   * reset.
   */
  private long requestTime;
  private long responseTime;
  private long responseParseStartTime;
  private long responseParseFinishTime;
  private long dataTransformStartTime;
  private long dataTransformFinishTime;
  private byte[] responseDataArray;
  private String responseDataString;
  
  public SuningTaskRecorder(SuningNetTask task){
    this.task = task;
    this.taskPageName = "";
    this.responseDataArray = null;
    this.responseDataString = null;
  }
  
  /**
   * A null name is stored as an empty string, so getTaskPageName never returns null.
   */
  public void setTaskPageName(String pageName){
    taskPageName = pageName;
    if(pageName == null){
      taskPageName = "";
    }
  }
  
  public String getTaskPageName(){
	  return taskPageName;
  }
  
  public Request<T> getRequest(){
    return request;
  }
  
  /**
   * Delegates to the recorded request's getHeaders. Returns null when no request has been
   * recorded, or when that call throws AuthFailureError, which is only logged.
   */
  public Map<String, String> getRequestHeaders(){
    if(request != null){
      try {
        return request.getHeaders();
      } catch (AuthFailureError e) {
        SuningLog.w(this, e);
      }
    }
    return null;
  }
  
  public long getRequestTime(){
    return requestTime;
  }
  
  public int getResponseCode(){
    if(response != null){
      return response.statusCode;
    }
    return -1;
  }
  
  /**
   * Size is the byte length passed to onResponseDataParseStart, not the length of the parsed
   * string; -1 means no bytes were recorded.
   */
  public int getResponseSize(){
    if(responseDataArray != null){
      return responseDataArray.length;
    }
    return -1;
  }
  
  public String getResponseString(){
    if(responseDataString != null){
      return responseDataString;
    }
    return "";
  }
  
  public Map<String, String> getResponseHeaders(){
    if(response != null){
      return response.headers;
    }
    return null;
  }
  
  public long getResponseTime(){
    return responseTime;
  }
  
  /**
   * Example: a request at 1000 and a response at 1250 give 250 ms. Before any response is
   * recorded, responseTime is 0, so the result is negative.
   */
  public long getHttpDuration(){
    return responseTime - requestTime;
  }
  
  public long getResponseParseStartTime(){
    return responseParseStartTime;
  }
  
  public long getResponseParseFinishTime(){
    return responseParseFinishTime;
  }
  
  public long getResponseParseDuration(){
    return responseParseFinishTime - responseParseStartTime;
  }
  
  public long getDataTransformStartTime(){
    return dataTransformStartTime;
  }
  
  public long getDataTransformFinishTime(){
    return dataTransformFinishTime;
  }
  
  public long getDataTransformDuration(){
    return dataTransformFinishTime - dataTransformStartTime;
  }
  
  @Override
  public void onTaskExecute() {
    reset();
  }
  
  @Override
  public void onTaskRequest(Request<T> request) {
    this.request = request;
    requestTime = System.currentTimeMillis();
  }
  
  /**
   * Only the first response after a reset sets responseTime; a later call replaces the stored
   * response but keeps the first arrival time.
   */
  @Override
  public void onTaskResponse(NetworkResponse response) {
    if(this.response == null){
      responseTime = System.currentTimeMillis();
    }
    this.response = response;
  }
  
  @Override
  public void onResponseDataParseStart(byte[] source) {
    responseDataArray = source;
    responseParseStartTime = System.currentTimeMillis();
  }
  
  @Override
  public void onResponseDataParseFinished(String result) {
    responseDataString = result;
    responseParseFinishTime = System.currentTimeMillis();
  }
  
  @Override
  public void onDataTransformStart() {
    dataTransformStartTime = System.currentTimeMillis();
  }
  
  /**
   * The result argument is not stored; only the finishing time is kept.
   */
  @Override
  public void onDataTransformFinished(SuningNetResult result) {
    dataTransformFinishTime = System.currentTimeMillis();
  }
  
  @Override
  public void onTaskFinished() {
  }
  
  /**
   * Clears every per-execution value but keeps task and taskPageName, which describe the task
   * rather than one run.
   */
  private void reset(){
    request = null;
    requestTime = 0;
    response = null;
    responseDataArray = null;
    responseDataString = null;
    responseTime = 0;
    responseParseStartTime = 0;
    responseParseFinishTime = 0;
    dataTransformStartTime = 0;
    dataTransformFinishTime = 0;
  }
  
  /**
   * Appends a bracketed marker for each missing or out-of-order value. If any marker was added, it
   * logs them as an error prefixed with the response code; otherwise it logs the code, byte size
   * and the three durations at debug level.
   */
  private void testRecorder(){
    StringBuffer buffer = new StringBuffer(64);
    if(response == null){
      buffer.append("[No Response]");
    }
    if(responseDataArray == null){
      buffer.append("[No Response Data]");
    }
    if(responseDataString == null){
      buffer.append("[No Response String]");
    }
    if(responseTime <= 0){
      buffer.append("[Request Time]");
    }
    if(responseTime <= 0){
      buffer.append("[Response Time]");
    }
    if(responseTime <= requestTime){
      buffer.append("[HTTP Duration] : ");
      buffer.append(getHttpDuration());
    }
    if(responseParseStartTime <= 0){
      buffer.append("[Parse Start Time]");
    }
    if(responseParseFinishTime <= 0){
      buffer.append("[Parse End Time]");
    }
    if(responseParseFinishTime < responseParseStartTime){
      buffer.append("[Parse Duration] : ");
      buffer.append(getResponseParseDuration());
    }
    if(dataTransformStartTime <= 0){
      buffer.append("[Transform Start Time]");
    }
    if(dataTransformFinishTime <= 0){
      buffer.append("[Transform End Time]");
    }
    if(dataTransformFinishTime < dataTransformStartTime){
      buffer.append("[Transform Duration] : ");
      buffer.append(getDataTransformDuration());
    }
    
    String error = buffer.toString();
    if(!TextUtils.isEmpty(error)){
      SuningLog.e(this, "<" + getResponseCode() + ">" + error);
    }else{
      buffer.append("<").append(getResponseCode()).append(">");
      buffer.append("[HTTP Size] : ").append(getResponseSize());
      buffer.append("[HTTP Duration] : ").append(getHttpDuration());
      buffer.append("[Parse Duration] : ").append(getResponseParseDuration());
      buffer.append("[Transform Duration] : ").append(getDataTransformDuration());
      SuningLog.d(this, buffer.toString());
    }
  }
  
}
