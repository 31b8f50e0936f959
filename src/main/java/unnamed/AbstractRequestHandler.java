package unnamed;

public abstract class AbstractRequestHandler extends BaseCallback implements Disposable3 {
}
