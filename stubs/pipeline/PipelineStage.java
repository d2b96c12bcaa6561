// Stand-in for a data-transport SDK pipeline stage.
package pipeline;

public class PipelineStage {
}
