// Stand-in for a measurement SDK configuration source.
package config;

public class ConfigSource {
}
