/*
 * Empty final class with no members, usable only as a type reference.
 */
package cn.quarolor.insight.launchpipeline.core;

public final class LaunchPipelineMarker {
}
