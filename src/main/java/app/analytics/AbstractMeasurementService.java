/*
 * Empty abstract base that joins BaseService with the MeasurementService interface.
 */
package app.analytics;

public abstract class AbstractMeasurementService extends BaseService implements MeasurementService {
}
