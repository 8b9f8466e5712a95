package com.mivaro.mmds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AroundMsg implements SensorEventListener {
    /**
     * Sensor timestamps are nanoseconds; multiplying by 1e-9 gives seconds.
     */
    private static final float NS2S = 1.0E-9f;
    private static AroundMsg SingleLenton;
    /**
     * Shared by all instances and never cleared here, so samples accumulate across sessions.
     */
    private static final List<Object> senlist = new ArrayList();
    private static boolean sensorAvailable = false;
    private float eventTmp0 = 0.0f;
    private float eventTmp1 = 0.0f;
    private float eventTmp2 = 0.0f;
    private final float[] angle = new float[3];
    private int sampleCount = 0;
    private float timestamp = 0.0f;
    private long lastEventNs = 0L;
    private String URL_AROUND_PATTERN = "";
    private SensorManager sensorManager = null;

    public static AroundMsg getInstance(Context context) {
        if (SingleLenton == null) {
            SingleLenton = new AroundMsg(context);
        }
        return SingleLenton;
    }

    @SuppressLint({"WrongConstant"})
    public AroundMsg(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService("sensor");
        // Type -1 lists every sensor; sensorAvailable turns true if any exists, while status 2
        // needs a gyroscope.
        List<Sensor> sensors = this.sensorManager.getSensorList(-1);
        for (int i = 0; i < sensors.size(); i++) {
            if (sensors.get(i).getType() == Sensor.TYPE_GYROSCOPE) {
                CommonUtil.setSensorStatus(2);
            }
            sensorAvailable = true;
        }
    }

    public void startSensor() {
        this.sampleCount = 0;
        sensorAvailable = !this.sensorManager.getSensorList(Sensor.TYPE_ALL).isEmpty();
        if (sensorAvailable) {
            Sensor gsensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (gsensor != null) {
                // Delay 2 is SENSOR_DELAY_UI.
                this.sensorManager.registerListener(this, gsensor, 2);
            }
        }
    }

    public String SendSenMsg() {
        if (!sensorAvailable) {
            return null;
        }
        if (senlist.size() != 0) {
            return senlist.toString();
        }
        // The four-zero placeholder stays in the list, so later calls return it and getGyroStatus
        // counts it.
        senlist.add(0, noTrueMsg());
        return senlist.toString();
    }

    private String noTrueMsg() {
        List<Object> list = new ArrayList<>();
        list.clear();
        list.add(0);
        list.add(0);
        list.add(0);
        list.add(0);
        return list.toString();
    }

    public void endSensor() {
        // startSensor sets the flag back, so until then SendSenMsg returns null.
        if (sensorAvailable) {
            sensorAvailable = false;
            this.sensorManager.unregisterListener(this);
        }
    }

    public String getSensorData() {
        return senlist.toString();
    }

    public int getGyroStatus() {
        if (CommonUtil.getSensorStatus() == 1) {
            return -1;
        }
        return senlist.size();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // The first event only records its timestamp, since there is nothing to diff against.
            if (this.timestamp != 0.0f) {
                if (sensorEvent.values[1] > 0.15d || sensorEvent.values[1] < -0.15d) {
                    // Events 40,000,000 ns apart give dT 0.04 s, later stored as 40 ms.
                    float dT = (sensorEvent.timestamp - this.lastEventNs) * NS2S;
                    float d0 = sensorEvent.values[0] - this.eventTmp0;
                    float d1 = sensorEvent.values[1] - this.eventTmp1;
                    float d2 = sensorEvent.values[2] - this.eventTmp2;
                    // Only record a sample when any axis moved by more than 5 since the last one
                    if (dT > 0.0f && (Math.abs(d0) > 5.0f || Math.abs(d1) > 5.0f || Math.abs(d2) > 5.0f)) {
                        this.eventTmp0 = sensorEvent.values[0];
                        this.eventTmp1 = sensorEvent.values[1];
                        this.eventTmp2 = sensorEvent.values[2];
                        List<Object> list = new ArrayList<>();
                        list.clear();
                        // BigDecimal rejects NaN and infinite doubles, so such readings are
                        // dropped here.
                        if (Float.isNaN(sensorEvent.values[1]) || Float.isInfinite(sensorEvent.values[1]) || Float.isNaN(sensorEvent.values[2]) || Float.isInfinite(sensorEvent.values[2]) || Float.isNaN(sensorEvent.values[0]) || Float.isInfinite(sensorEvent.values[0])) {
                            return;
                        }
                        // Rounding mode 4 is half-up; order is values[1], values[2], values[0],
                        // then milliseconds, e.g. 12.5 becomes 13.
                        list.add(new BigDecimal(sensorEvent.values[1]).setScale(0, 4));
                        list.add(new BigDecimal(sensorEvent.values[2]).setScale(0, 4));
                        list.add(new BigDecimal(sensorEvent.values[0]).setScale(0, 4));
                        list.add(new BigDecimal(dT * 1000.0f).setScale(0, 4));
                        senlist.add(list.toString());
                        this.sampleCount++;
                        // The list always holds four entries here, so status 3 follows every
                        // recorded sample.
                        if (list.size() > 1) {
                            CommonUtil.setSensorStatus(3);
                        }
                    }
                }
                // Number of samples to collect before sending; defaults to 20
                String sensorFrequency = CommonUtil.getSensorData();
                int frequency = 20;
                try {
                    int fre = Integer.parseInt(sensorFrequency);
                    // Zero, negative or unparsable settings keep the default of 20.
                    if (fre > 0) {
                        frequency = Integer.parseInt(sensorFrequency);
                    }
                } catch (Exception e) {
                }
                // sampleCount is reset only in startSensor, so once reached every later event
                // reaches the flag check.
                if (this.sampleCount >= frequency && sensorAvailable) {
                    try {
                        if (CommonUtil.getSendMsgFlag()) {
                            // Cleared before sending so only one upload starts until the flag is
                            // set again.
                            CommonUtil.setSendMsgFlag(false);
                            StringBuffer param = new StringBuffer();
                            String data = CollectorCC.getInstance().getGYRDATA();
                            // The body comes from CollectorCC, not from senlist.
                            param.append("data=" + URLEncoder.encode(data, "utf-8"));
                            new SendTask().execute(param.toString());
                        }
                    } catch (Exception e2) {
                    }
                }
            }
            this.timestamp = sensorEvent.timestamp;
            this.lastEventNs = sensorEvent.timestamp;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    class SendTask extends AsyncTask<String, String, Void> {
        SendTask() {
        }

        @Override
        protected Void doInBackground(String... params) {
            HttpURLConnection conn = null;
            try {
                String host = CommonUtil.getHost();
                AroundMsg.this.URL_AROUND_PATTERN = String.format("https://%s/mmds", host) + "/hmGinfo.gif";
                conn = (HttpURLConnection) new URL(AroundMsg.this.URL_AROUND_PATTERN).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setUseCaches(false);
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.connect();
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                // writeBytes keeps only the low byte of each char, which suffices because the body
                // is URL-encoded.
                dos.writeBytes(params[0]);
                dos.close();
                // The response is read fully and discarded; other status codes and all exceptions
                // end with null.
                if (conn.getResponseCode() == 200) {
                    InputStream input = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int n = input.read(buffer);
                        if (n != -1) {
                            out.write(buffer, 0, n);
                        } else {
                            out.flush();
                            out.close();
                            input.close();
                            String rewords = new String(out.toByteArray());
                            return null;
                        }
                    }
                }
                return null;
            } catch (Exception e) {
                return null;
            } catch (Throwable th) {
                th.printStackTrace();
                return null;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
