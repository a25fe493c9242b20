/*
 * Describes a loaded template as returned by AlbumTemplate.getProfile: frame rate, template width
 * and height, total duration, an audio path, and one ProfileEle per input slot with its start,
 * duration, type codes and best aspect. OutputSurface reads only templateWidth and templateHeight,
 * to letterbox the output, and hands the whole profile to OnTemplateListener.onChanged.
 */
package cn.quarolor.videoeffect.model;

import java.util.ArrayList;

public class Profile {

    public static class ProfileEle {
        private int inputId;
        private long start;
        private long duration;
        /**
         * Starts as an empty list; setTypes stores the given list itself, so later changes by the
         * caller are visible here.
         */
        private ArrayList<Integer> types = new ArrayList<>();
        private float bestAspect;

        public float getBestAspect() {
            return bestAspect;
        }

        public long getDuration() {
            return duration;
        }

        public int getInputId() {
            return inputId;
        }

        public long getStart() {
            return start;
        }

        public ArrayList<Integer> getTypes() {
            return types;
        }

        public void setBestAspect(float bestAspect) {
            this.bestAspect = bestAspect;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setInputId(int inputId) {
            this.inputId = inputId;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public void setTypes(ArrayList<Integer> types) {
            this.types = types;
        }
    }

    /**
     * Starts empty rather than null, so callers can iterate without a check; setEles replaces it
     * with the caller's list, not a copy.
     */
    private ArrayList<ProfileEle> eles = new ArrayList<>();
    private float fps;
    /**
     * Divided by templateHeight in OutputSurface.adjustPosition to get the template's aspect
     * ratio, so a 720 by 1280 template gives 0.5625.
     */
    private int templateWidth;
    private int templateHeight;
    private long totalDuration;
    private String audioPath;

    public String getAudioPath() {
        return audioPath;
    }

    public ArrayList<ProfileEle> getEles() {
        return eles;
    }

    public float getFps() {
        return fps;
    }

    public int getTemplateHeight() {
        return templateHeight;
    }

    public int getTemplateWidth() {
        return templateWidth;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setEles(ArrayList<ProfileEle> eles) {
        this.eles = eles;
    }

    public void setFps(float fps) {
        this.fps = fps;
    }

    public void setTemplateHeight(int templateHeight) {
        this.templateHeight = templateHeight;
    }

    public void setTemplateWidth(int templateWidth) {
        this.templateWidth = templateWidth;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }
}
